// Stand-in for neptune's options: a binding (how a value is read and written), the builder the category files
// configure, and the built option the screen shows.
package dev.norlano.neptune.api.options

import com.moulberry.lattice.WidgetFunction
import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.norlano.neptune.api.requirement.NeptuneSharedOption
import dev.norlano.neptune.api.requirement.Requirement
import dev.norlano.neptune.api.requirement.RequirementBuilder
import kotlin.reflect.KMutableProperty0
import net.minecraft.network.chat.Component

interface OptionBinding<T> {
    fun get(): T
    fun set(value: T)
    fun isDisabled(): Boolean = false
    fun getDefault(): T = get()

    companion object {
        fun <T> property(property: KMutableProperty0<T>): OptionBinding<T> = getterSetter(property::get, property::set)

        fun <T> getterSetter(getter: () -> T, setter: (T) -> Unit): OptionBinding<T> = object : OptionBinding<T> {
            private val default = getter()
            override fun get() = getter()
            override fun set(value: T) = setter(value)
            override fun getDefault() = default
        }
    }
}

class NeptuneOption<T>(
    val binding: OptionBinding<T>,
    val key: String,
    val title: Component,
    val description: Component?,
    val widget: WidgetFunction?,
    val showTitleSeparately: Boolean,
    val searchable: Boolean,
    private val category: NeptuneCategoryContext<*>,
    private val requirements: List<Requirement>,
    private val hidden: List<Requirement>,
) {
    fun isEnabled(): Boolean = category.isEnabled() && requirements.all { it.test() } && !binding.isDisabled()
    fun isHidden(): Boolean = hidden.any { it.test() }
}

class NeptuneOptionBuilder<T>(val binding: OptionBinding<T>, val key: String, private val category: NeptuneCategoryContext<*>) {
    @set:JvmName("title")
    var title: Component = Component.literal(key)
    @set:JvmName("description")
    var description: Component? = null
    var shareAs: NeptuneSharedOption<T>? = null
    var searchable: Boolean = true
    private var widget: WidgetFunction? = null
    private var showTitleSeparately = false
    private val requirements = mutableListOf<Requirement>()
    private val hidden = mutableListOf<Requirement>()

    fun setTitle(title: Component) { this.title = title }
    fun setDescription(description: Component?) { this.description = description }
    fun setWidget(widget: WidgetFunction) { this.widget = widget }
    fun setShowTitleSeparately(value: Boolean) { showTitleSeparately = value }

    fun require(block: RequirementBuilder.() -> Unit) { requirements += RequirementBuilder().apply(block).requirements }
    fun hideIf(block: RequirementBuilder.() -> Unit) { hidden += RequirementBuilder().apply(block).requirements }

    fun build(): NeptuneOption<T> =
        NeptuneOption(binding, key, title, description, widget, showTitleSeparately, searchable, category, requirements, hidden)
            .also { shareAs?.option = it }
}

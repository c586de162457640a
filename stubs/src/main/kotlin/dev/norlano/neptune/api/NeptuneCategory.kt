// Stand-in for neptune's category API: a category builds its options and sub-categories in a context bound to
// one config object.
package dev.norlano.neptune.api

import dev.norlano.neptune.api.options.NeptuneOption
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.norlano.neptune.api.options.OptionBinding
import dev.norlano.neptune.api.requirement.Requirement
import dev.norlano.neptune.api.requirement.RequirementBuilder
import kotlin.reflect.KFunction0
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty0
import net.minecraft.network.chat.Component

fun interface NeptuneCategory<T> {
    fun NeptuneCategoryContext<T>.build()
}

interface PropertyInterface {
    fun <T> createBinding(config: Any, property: KMutableProperty<T>): OptionBinding<T>
}

class NeptuneCategoryContext<T>(
    val config: T,
    private val properties: PropertyInterface,
    val title: Component,
    val parent: NeptuneCategoryContext<*>?,
) {
    val options = mutableListOf<NeptuneOption<*>>()
    val categories = mutableListOf<NeptuneCategoryContext<*>>()
    private val requirements = mutableListOf<Requirement>()

    /** Whether this category's own and its parents' requirements hold. */
    fun isEnabled(): Boolean = requirements.all { it.test() } && parent?.isEnabled() != false

    fun require(block: RequirementBuilder.() -> Unit) {
        requirements += RequirementBuilder().apply(block).requirements
    }

    fun <V> option(binding: OptionBinding<V>, builder: NeptuneOptionBuilder<V>.() -> Unit): NeptuneOption<V> {
        val option = NeptuneOptionBuilder(binding, key(options.size), this).apply(builder).build()
        options += option
        return option
    }

    fun <V> option(getter: T.() -> KMutableProperty0<V>, builder: NeptuneOptionBuilder<V>.() -> Unit): NeptuneOption<V> {
        return option(properties.createBinding(config as Any, config.getter()), builder)
    }

    fun <V> option(property: KMutableProperty1<T, V>, builder: NeptuneOptionBuilder<V>.() -> Unit): NeptuneOption<V> =
        option(properties.createBinding(config as Any, property), builder)

    /** A getter referenced through an object (`NobaConfig::x`) is bound to it. */
    fun <V> option(getter: KFunction0<KMutableProperty0<V>>, builder: NeptuneOptionBuilder<V>.() -> Unit): NeptuneOption<V> =
        option(properties.createBinding(config as Any, getter()), builder)

    fun emptyOption(builder: NeptuneOptionBuilder<Unit>.() -> Unit): NeptuneOption<Unit> =
        option(OptionBinding.getterSetter({}, {}), builder)

    fun <V> createBinding(block: T.() -> OptionBinding<V>): OptionBinding<V> = config.block()

    fun <C> category(getter: T.() -> C, title: Component, category: NeptuneCategory<C>) =
        category(getter, title) { with(category) { build() } }

    /** A sub-config referenced through an object (`NobaConfig::repo`) is bound to it. */
    fun <C> category(property: KProperty0<C>, title: Component, category: NeptuneCategory<C>) =
        category({ property.get() }, title, category)

    fun <C> category(getter: T.() -> C, title: Component, block: NeptuneCategoryContext<C>.() -> Unit) {
        categories += NeptuneCategoryContext(config.getter(), properties, title, this).apply(block)
    }

    fun category(title: Component, category: NeptuneCategory<T>) = category({ this }, title, category)
    fun category(title: Component, block: NeptuneCategoryContext<T>.() -> Unit) = category({ this }, title, block)

    private fun key(index: Int): String = generateSequence<NeptuneCategoryContext<*>>(this) { it.parent }
        .map { it.title.string }.toList().reversed().joinToString(".") + ".$index"
}

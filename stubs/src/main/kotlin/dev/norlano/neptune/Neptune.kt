// Stand-in for neptune (config screens): categories of options declared through builders, turned into a Lattice
// config screen whose widgets read and write the options' bindings; closing it runs [save].
package dev.norlano.neptune

import com.moulberry.lattice.LatticeConfigScreen
import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.norlano.neptune.api.PropertyInterface
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

class Neptune<T>(
    val config: T,
    val title: Component,
    val save: () -> Unit,
    val propertyInterface: PropertyInterface,
    private val block: NeptuneBuilder<T>.() -> Unit,
) {
    /** Builds the categories afresh (so widgets show current values) and the screen showing them. */
    fun createScreen(parent: Screen?): Screen {
        val root = NeptuneCategoryContext(config, propertyInterface, title, null)
        NeptuneBuilder(root).block()
        return LatticeConfigScreen(title, parent, root.categories, save)
    }
}

class NeptuneBuilder<T>(private val root: NeptuneCategoryContext<T>) {
    val categories get() = root.categories

    fun <C> category(getter: T.() -> C, title: Component, category: NeptuneCategory<C>) = root.category(getter, title, category)
    fun category(title: Component, category: NeptuneCategory<T>) = root.category(title, category)
}

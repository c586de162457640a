// Stand-in for neptune's requirements: conditions on other options' current values (or loaded mods) that grey out
// or hide an option; a shared option lets one category's option be named from another.
package dev.norlano.neptune.api.requirement

import dev.norlano.neptune.api.options.NeptuneOption
import net.fabricmc.loader.api.FabricLoader

class NeptuneSharedOption<T> {
    var option: NeptuneOption<T>? = null
}

class Requirement(val test: () -> Boolean) {
    infix fun and(other: Requirement) = Requirement { test() && other.test() }
    infix fun or(other: Requirement) = Requirement { test() || other.test() }
    operator fun not() = Requirement { !test() }
}

class RequirementBuilder {
    val requirements = mutableListOf<Requirement>()

    operator fun Requirement.unaryPlus() { requirements += this }

    fun option(option: NeptuneOption<Boolean>) = Requirement { option.binding.get() }
    fun <V> option(option: NeptuneOption<V>, predicate: (V) -> Boolean) = Requirement { predicate(option.binding.get()) }
    fun option(option: NeptuneSharedOption<Boolean>) = Requirement { option.option?.binding?.get() == true }
    fun mod(id: String) = Requirement { FabricLoader.getInstance().isModLoaded(id) }
}

// Stand-in for a tag key: a named set of registry entries (plain: its location).
package net.minecraft.tags

import net.minecraft.core.Registry
import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey

data class TagKey<T>(private val location: Identifier) {
    fun location() = location

    companion object {
        /**
         * The registry is ignored, so equal locations give equal keys; the game's key also
         * compares the registry.
         */
        @JvmStatic fun <T> create(registry: ResourceKey<out Registry<T>>, location: Identifier): TagKey<T> = TagKey(location)
    }
}

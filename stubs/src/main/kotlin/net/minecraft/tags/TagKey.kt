// Stand-in for a tag key: a named set of registry entries (plain: its location).
package net.minecraft.tags

import net.minecraft.resources.Identifier

data class TagKey<T>(private val location: Identifier) {
    fun location() = location
}

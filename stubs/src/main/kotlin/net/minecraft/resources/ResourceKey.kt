// Stand-in for a registry key (plain: its location).
package net.minecraft.resources

data class ResourceKey<T>(val location: Identifier)

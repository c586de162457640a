// Stand-in for Minecraft's VanillaRegistries: the built-in registries, as a lookup (no registry content here).
package net.minecraft.data.registries

import net.minecraft.core.HolderLookup

object VanillaRegistries {
    @JvmStatic
    fun createLookup(): HolderLookup.Provider = object : HolderLookup.Provider {}
}

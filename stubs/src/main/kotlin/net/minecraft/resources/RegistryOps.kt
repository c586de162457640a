// Stand-in for Minecraft's RegistryOps: a format's DynamicOps carrying the registries codecs may look values up in.
package net.minecraft.resources

import com.mojang.serialization.DynamicOps
import net.minecraft.core.HolderLookup

class RegistryOps<T> private constructor(private val delegate: DynamicOps<T>, val lookup: HolderLookup.Provider) : DynamicOps<T> by delegate {
    companion object {
        @JvmStatic
        fun <T> create(ops: DynamicOps<T>, lookup: HolderLookup.Provider): RegistryOps<T> =
            RegistryOps(if(ops is RegistryOps<T>) ops.delegate else ops, lookup)
    }
}

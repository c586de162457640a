// Stand-in for Minecraft's RegistryOps: a format's DynamicOps carrying the registries codecs may look values up in.
package net.minecraft.resources

import com.mojang.serialization.DynamicOps
import net.minecraft.core.HolderLookup

class RegistryOps<T> private constructor(private val delegate: DynamicOps<T>, val lookup: HolderLookup.Provider) : DynamicOps<T> by delegate {
    // Kotlin's delegation leaves Java's default methods to the interface: these go to the format's own
    override fun createBoolean(value: Boolean): T = delegate.createBoolean(value)
    override fun getBooleanValue(input: T) = delegate.getBooleanValue(input)

    companion object {
        @JvmStatic
        fun <T> create(ops: DynamicOps<T>, lookup: HolderLookup.Provider): RegistryOps<T> =
            RegistryOps(if(ops is RegistryOps<T>) ops.delegate else ops, lookup)
    }
}

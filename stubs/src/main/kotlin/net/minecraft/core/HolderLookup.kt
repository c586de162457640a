// Stand-in for Minecraft's HolderLookup: the registries a codec may look values up in (none are kept here).
package net.minecraft.core

import com.mojang.serialization.DynamicOps
import net.minecraft.resources.RegistryOps

interface HolderLookup {
    interface Provider {
        fun <T> createSerializationContext(ops: DynamicOps<T>): RegistryOps<T> = RegistryOps.create(ops, this)
    }
}

/*
 * Serves as one shared, unbound (CustomData) -> CompoundTag function usable wherever such a lambda
 * is expected.
 */
package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.FunctionReferenceImpl

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.component.CustomData

/** Wraps CustomData.copyTag() */
private object NbtCopyTagReference : FunctionReferenceImpl(
	1,
	CustomData::class.java,
	"copyTag",
	"copyTag()Lnet/minecraft/nbt/CompoundTag;",
	0,
), (CustomData) -> CompoundTag {
	/**
	 * Unbound: the argument supplies the receiver.
	 */
	override fun invoke(customData: CustomData): CompoundTag = customData.copyTag()
}

/*
 * Bound property reference for SkyBlockItemData.nbt; the receiver is cast inside get(), not when
 * the reference is constructed.
 */
package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.PropertyReference0Impl

internal class StackingEnchantProgressNbtReference(receiver: Any) : PropertyReference0Impl(
	receiver,
	SkyBlockItemData::class.java,
	"nbt",
	"getNbt()Lnet/minecraft/nbt/CompoundTag;",
	0,
) {
	override fun get(): Any? = (receiver as SkyBlockItemData).nbt
}

/*
 * Binds one SkyBlockItemData as a zero-argument property reference whose get() returns that item's
 * current nbt tag.
 */
package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.PropertyReference0Impl

internal class EthermergeNbtReference(receiver: Any) : PropertyReference0Impl(
	receiver,
	SkyBlockItemData::class.java,
	"nbt",
	"getNbt()Lnet/minecraft/nbt/CompoundTag;",
	0,
) {
	override fun get(): Any? = (receiver as SkyBlockItemData).nbt
}

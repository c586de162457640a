/*
 * Property reference on SkyBlockItemData.nbt; get() casts the receiver given at construction and
 * returns its nbt.
 */
package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.PropertyReference0Impl

internal class RanchersSpeedNbtReference(receiver: Any) : PropertyReference0Impl(
	receiver,
	SkyBlockItemData::class.java,
	"nbt",
	"getNbt()Lnet/minecraft/nbt/CompoundTag;",
	0,
) {
	override fun get(): Any? = (receiver as SkyBlockItemData).nbt
}

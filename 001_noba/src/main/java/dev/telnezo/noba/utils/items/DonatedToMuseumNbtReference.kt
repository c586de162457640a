/*
 * Exposes a bound SkyBlockItemData's nbt as a property reference; get() casts the receiver, so any
 * other type throws.
 */
package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.PropertyReference0Impl

internal class DonatedToMuseumNbtReference(receiver: Any) : PropertyReference0Impl(
	receiver,
	SkyBlockItemData::class.java,
	"nbt",
	"getNbt()Lnet/minecraft/nbt/CompoundTag;",
	0,
) {
	override fun get(): Any? = (receiver as SkyBlockItemData).nbt
}

/*
 * Wraps a SkyBlockItemData receiver so its nbt can be read through a Kotlin property reference's
 * get().
 */
package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.PropertyReference0Impl

internal class IdNbtReference(receiver: Any) : PropertyReference0Impl(
	receiver,
	SkyBlockItemData::class.java,
	"nbt",
	"getNbt()Lnet/minecraft/nbt/CompoundTag;",
	0,
) {
	override fun get(): Any? = (receiver as SkyBlockItemData).nbt
}

/*
 * Bound property reference for SkyBlockItemData.lore; get() casts the stored receiver and returns
 * that item's ItemLore on every call.
 */
package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.PropertyReference0Impl

internal class ItemTagLineLoreReference(receiver: Any) : PropertyReference0Impl(
	receiver,
	SkyBlockItemData::class.java,
	"lore",
	"getLore()Lnet/minecraft/world/item/component/ItemLore;",
	0,
) {
	override fun get(): Any? = (receiver as SkyBlockItemData).lore
}

/*
 * Bound property reference for SkyBlockItemData.lore; get() casts the receiver, so it must be a
 * SkyBlockItemData instance.
 */
package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.PropertyReference0Impl

internal class TypeMatchesLoreReference(receiver: Any) : PropertyReference0Impl(
	receiver,
	SkyBlockItemData::class.java,
	"lore",
	"getLore()Lnet/minecraft/world/item/component/ItemLore;",
	0,
) {
	override fun get(): Any? = (receiver as SkyBlockItemData).lore
}

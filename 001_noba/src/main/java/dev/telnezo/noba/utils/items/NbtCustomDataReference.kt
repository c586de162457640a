package dev.telnezo.noba.utils.items

import kotlin.jvm.internal.PropertyReference0Impl

import net.minecraft.core.component.DataComponents
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.component.CustomData

// Owner is the file facade of Util.kt, which Kotlin source can only reach by name
private class NbtCustomDataReference(receiver: Any) : PropertyReference0Impl(
	receiver,
	Class.forName("dev.telnezo.noba.utils.items.UtilKt"),
	"customData",
	"getCustomData(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/world/item/component/CustomData;",
	1,
) {
	/**
	 * A missing CUSTOM_DATA yields CustomData.EMPTY, so get never returns null; the receiver must
	 * be an ItemStack.
	 */
	override fun get(): Any? = (receiver as ItemStack).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
}

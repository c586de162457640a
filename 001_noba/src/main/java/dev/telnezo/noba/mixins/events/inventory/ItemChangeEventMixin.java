/*
 * Tracks the player's inventory slot by slot and dispatches an ItemChangeEvent when a slot-set
 * packet leaves a slot holding a stack that differs from the one cached for it. The injection runs
 * after the packet's stack has been written, maps the packet slot to an inventory index, compares
 * the live stack with a 46-entry cache, and then stores the result of method_7972 on the live
 * stack back into the cache.
 */
package dev.telnezo.noba.mixins.events.inventory;

import com.llamalad7.mixinextras.sugar.Local;

import dev.telnezo.noba.events.inventory.ItemChangeEvent;
import dev.telnezo.noba.utils.items.ItemChangeType;
import dev.telnezo.noba.utils.items.ItemUtils;
import dev.telnezo.noba.utils.mc.InventoryUtils;

import java.util.Arrays;

import net.minecraft.util.Util;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.client.multiplayer.ClientPacketListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
abstract class ItemChangeEventMixin {
	/**
	 * One cache per ClientPacketListener instance, with every entry starting as
	 * ItemStack.field_8037. The first update that puts any other stack into a slot therefore fires
	 * an event.
	 */
	@Unique
	private final ItemStack[] cachedInventory = Util.method_656(() -> {
		ItemStack[] arr = new ItemStack[46];
		Arrays.fill(arr, ItemStack.field_8037);
		return arr;
	});

	@Inject(
		method = "method_11109",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_1723;method_7619(IILnet/minecraft/class_1799;)V",
			shift = At.Shift.AFTER
		)
	)
	public void noba$onPlayerSlotUpdate(ClientboundContainerSetSlotPacket packet, CallbackInfo ci, @Local Player player) {
		// Packet slot ids are menu positions, and the mapping turns them into player-inventory
		// indices; it returns null for positions it does not map.
		Integer slot = InventoryUtils.mapPacketSlotToPlayerInventorySlot(packet.method_11450());
		Inventory inventory = player.method_31548();

		// slot == null catches any non player-inventory slot update that we do not care about;
		// slot < 0 || slot >= inventory size keeps out slots outside the player inventory's bounds
		if(slot == null || slot < 0 || slot >= inventory.method_5439()) return;

		// For example, the first item placed into index 5 compares the new stack against the
		// initial field_8037 entry. ItemUtils.getChangeType then classifies the change from that
		// pair.
		ItemStack newStack = inventory.method_5438(slot);
		ItemStack oldStack = cachedInventory[slot];

		// When method_7973 reports the stacks as matching, no event fires, but the cache entry is
		// still rewritten below.
		if(!ItemStack.method_7973(oldStack, newStack)) {
			ItemChangeType type = ItemUtils.getChangeType(oldStack, newStack);
			ItemChangeEvent.EVENT.dispatch(new ItemChangeEvent(type, oldStack, newStack, slot));
		}

		// The cache is updated on every accepted packet, so the next comparison for this slot is
		// made against the most recently seen stack.
		cachedInventory[slot] = newStack.method_7972();
	}
}

/*
 * Dispatches a SlotClickEvent each time the game mode's slot-click method reaches its packet-send
 * call. The event carries the menu's method_34255 value, the slot id, the button and the action
 * type.
 */
package dev.telnezo.noba.mixins.events.inventory;

import com.llamalad7.mixinextras.sugar.Local;

import dev.telnezo.noba.events.inventory.SlotClickEvent;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
abstract class SlotClickEventMixin {
	@Inject(
		method = "method_2906",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"
		)
	)
		public void noba$onSlotClick(int syncId, int slotId, int button, ContainerInput actionType, Player player, CallbackInfo ci, @Local AbstractContainerMenu screenHandler) {
		SlotClickEvent.EVENT.dispatch(new SlotClickEvent(screenHandler.method_34255(), slotId, button, actionType));
	}
}

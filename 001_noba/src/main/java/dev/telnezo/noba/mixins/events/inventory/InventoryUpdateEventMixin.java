package dev.telnezo.noba.mixins.events.inventory;

import dev.telnezo.noba.api.InventoryAPI;
import dev.telnezo.noba.events.inventory.InventoryUpdateEvent;
import dev.telnezo.noba.utils.mc.InventoryUtils;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
abstract class InventoryUpdateEventMixin {
	// injecting after the slot update is necessary, otherwise our getter returns stale information.
	@Inject(
		method = "method_11109",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_1703;method_7619(IILnet/minecraft/class_1799;)V",
			shift = At.Shift.AFTER
		)
	)
	public void noba$onInventorySlotUpdate(ClientboundContainerSetSlotPacket packet, CallbackInfo ci) {
		// If we have no open handleable screen, there's nothing we can do
		if(!InventoryAPI.isOpened()) return;

		// If the current screen is not a class_465, no event is sent.
		Screen screen = Minecraft.method_1551().field_1755;
		if (!(screen instanceof AbstractContainerScreen<?> handledScreen)) return;

		AbstractContainerMenu screenHandler = handledScreen.method_17577();
		Container inventory = InventoryUtils.getInventory(screenHandler);
		// Null when InventoryUtils finds no inventory for this handler. Such updates are skipped.
		if(inventory == null) return;

		// The packet slot ID may equal the size of the provided inventory if the slot type is crafting output.
		// In this case, since the crafting output is not actually part of the provided inventory, we return.
		if(packet.method_11450() >= inventory.method_5439()) return;

		// Fires once per slot packet, after the handler has applied the new stack.
		InventoryUpdateEvent.EVENT.dispatch(new InventoryUpdateEvent(handledScreen.method_25440(), inventory));
	}
}

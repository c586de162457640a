package dev.telnezo.noba.mixins.events.inventory;

import dev.telnezo.noba.api.InventoryAPI;
import dev.telnezo.noba.events.inventory.InventoryUpdateEvent;
import dev.telnezo.noba.utils.mc.InventoryUtils;

import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_2653;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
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
	public void noba$onInventorySlotUpdate(class_2653 packet, CallbackInfo ci) {
		// If we have no open handleable screen, there's nothing we can do
		if(!InventoryAPI.isOpened()) return;

		// If the current screen is not a class_465, no event is sent.
		class_437 screen = class_310.method_1551().field_1755;
		if (!(screen instanceof class_465<?> handledScreen)) return;

		class_1703 screenHandler = handledScreen.method_17577();
		class_1263 inventory = InventoryUtils.getInventory(screenHandler);
		// Null when InventoryUtils finds no inventory for this handler. Such updates are skipped.
		if(inventory == null) return;

		// The packet slot ID may equal the size of the provided inventory if the slot type is crafting output.
		// In this case, since the crafting output is not actually part of the provided inventory, we return.
		if(packet.method_11450() >= inventory.method_5439()) return;

		// Fires once per slot packet, after the handler has applied the new stack.
		InventoryUpdateEvent.EVENT.dispatch(new InventoryUpdateEvent(handledScreen.method_25440(), inventory));
	}
}

package dev.telnezo.noba.mixins.events.input;

import dev.telnezo.noba.events.input.KeyPressedEvent;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardHandler.class)
abstract class KeyPressedEventMixin {
    /**
     * Every key press, repeat and release; a cancelled event never reaches the game's key mappings.
     */
    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    public void noba$onKeyPress(long window, int action, KeyEvent event, CallbackInfo ci) {
        // The raw action is passed on so listeners can tell press, repeat and release apart.
        // Cancelling skips vanilla's whole keyPress, screen handling included.
        if(KeyPressedEvent.dispatch(event, action)) ci.cancel();
    }
}

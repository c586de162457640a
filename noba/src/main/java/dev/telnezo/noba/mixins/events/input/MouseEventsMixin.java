/*
 * Turns mouse input that reaches the game's mouse handler into the mod's click and scroll events
 * before the game acts on it. A true dispatch result cancels the handler call.
 */
package dev.telnezo.noba.mixins.events.input;

import dev.telnezo.noba.events.input.MouseClickEvent;
import dev.telnezo.noba.events.input.MouseScrollEvent;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.input.MouseButtonInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
abstract class MouseEventsMixin {
    /**
     * Button presses (action 1) only; a cancelled event never reaches the game.
     */
    @Inject(method = "onButton", at = @At("HEAD"), cancellable = true)
    public void noba$onButton(long window, MouseButtonInfo info, int action, CallbackInfo ci) {
        // Any other action value short-circuits the &&, so no event is built and the game handles
        // it. A listener can cancel a press, but the matching release still gets through.
        if(action == 1 && MouseClickEvent.Dispatcher.dispatch(new MouseClickEvent(info))) ci.cancel();
    }

    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    public void noba$onScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // Both scroll axes go to listeners together, and a cancel drops the scroll on both axes.
        if(MouseScrollEvent.Dispatcher.dispatch(new MouseScrollEvent(horizontal, vertical))) ci.cancel();
    }
}

/*
 * Before the container screen draws its tooltip, offers the hovered slot's item to
 * ItemTooltipDrawEvent listeners, along with the screen, font, graphics and mouse position. When
 * dispatch returns true, the game's tooltip is skipped.
 */
package dev.telnezo.noba.mixins.events.render;

import dev.telnezo.noba.events.render.ItemTooltipDrawEvent;
import dev.telnezo.noba.mixins.accessors.AbstractContainerScreenAccessor;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
abstract class ItemTooltipDrawEventMixin {
    /**
     * The hovered slot's tooltip: a listener that cancels the event draws in its place.
     */
    @Inject(method = "renderTooltip", at = @At("HEAD"), cancellable = true)
    private void noba$onTooltipDraw(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
        // The double cast reaches the screen this mixin is applied to, for its font and for the
        // event.
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) (Object) this;
        // The hovered slot is read through an accessor, since the screen holds it as a field.
        Slot slot = ((AbstractContainerScreenAccessor) this).getHoveredSlot();
        // With no hovered slot, or an empty one, no event is sent and the game draws as usual.
        if(slot == null || !slot.hasItem()) return;
        if(ItemTooltipDrawEvent.EVENT.dispatch(new ItemTooltipDrawEvent(screen, screen.font, graphics, slot, mouseX, mouseY))) ci.cancel();
    }
}

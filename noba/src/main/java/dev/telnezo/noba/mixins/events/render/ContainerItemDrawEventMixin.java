/*
 * Wraps the container screen's slot rendering, so each slot draw goes through
 * ItemDrawEvent.wrapRender. It receives the screen title and slot, the slot's position, and a
 * callback that runs the game's own slot render.
 */
package dev.telnezo.noba.mixins.events.render;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent;
import dev.telnezo.noba.events.render.items.ItemDrawEvent;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AbstractContainerScreen.class)
abstract class ContainerItemDrawEventMixin {
    /**
     * Each slot a container screen draws: listeners draw behind and over the slot's item.
     */
    @WrapMethod(method = "renderSlot")
    private void noba$onSlotDraw(GuiGraphicsExtractor graphics, Slot slot, Operation<Void> original) {
        // The double cast lets this mixin class, which does not extend AbstractContainerScreen,
        // reach the screen it is applied to.
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) (Object) this;
        // Whether and when the game's render runs is left to wrapRender; the lambda calls it with
        // the same graphics and slot.
        ItemDrawEvent.wrapRender(new ContainerItemDrawEvent(screen.getTitle(), slot), graphics, slot.x, slot.y, () -> original.call(graphics, slot));
    }
}

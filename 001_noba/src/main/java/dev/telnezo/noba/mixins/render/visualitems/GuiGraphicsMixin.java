/*
 * Passes every ItemStack handed to GuiGraphicsExtractor's method_51425 through
 * VisualItemModificationFeature, so a replacement item can be drawn in its place.
 */
package dev.telnezo.noba.mixins.render.visualitems;

import dev.telnezo.noba.features.visuals.items.VisualItemModificationFeature;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(GuiGraphicsExtractor.class)
abstract class GuiGraphicsMixin {
    /**
     * Injected at HEAD, the swap happens before the method's body reads the argument.
     */
    @ModifyVariable(method = "method_51425", at = @At("HEAD"), argsOnly = true)
    public ItemStack noba$modifyDrawnItems(ItemStack original) {
        ItemStack replacement = VisualItemModificationFeature.replaceItem(original);
        // A null result from replaceItem means no replacement, so the original stack is drawn.
        return replacement != null ? replacement : original;
    }
}

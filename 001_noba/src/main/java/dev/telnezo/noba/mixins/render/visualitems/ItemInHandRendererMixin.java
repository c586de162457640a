/*
 * Lets VisualItemModificationFeature swap the item stack used for first-person hand rendering,
 * before any of renderArmWithItem runs.
 */
package dev.telnezo.noba.mixins.render.visualitems;

import dev.telnezo.noba.features.visuals.items.VisualItemModificationFeature;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemInHandRenderer.class)
abstract class ItemInHandRendererMixin {
    @ModifyVariable(method = "renderArmWithItem", at = @At("HEAD"), argsOnly = true)
    public ItemStack noba$replaceItem(ItemStack original) {
        ItemStack replacement = VisualItemModificationFeature.replaceItem(original);
        // A null replacement means no change, so the original stack is drawn.
        return replacement == null ? original : replacement;
    }
}

package dev.telnezo.noba.mixins.render.visualitems;

import dev.telnezo.noba.features.visuals.items.VisualItemModificationFeature;

import net.minecraft.class_1799;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_332.class)
abstract class GuiGraphicsMixin {
    /**
     * Swaps the item argument at method entry so all later drawing sees the replacement.
     */
    @ModifyVariable(method = "method_51425", at = @At("HEAD"), argsOnly = true)
    public class_1799 noba$modifyDrawnItems(class_1799 original) {
        class_1799 replacement = VisualItemModificationFeature.replaceItem(original);
        // A null replacement means keep the original item.
        return replacement != null ? replacement : original;
    }
}

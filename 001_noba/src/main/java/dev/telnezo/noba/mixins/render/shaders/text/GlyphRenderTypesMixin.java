package dev.telnezo.noba.mixins.render.shaders.text;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import dev.telnezo.noba.utils.render.shaders.text.TextShader;
import dev.telnezo.noba.utils.render.shaders.text.TextShaderManager;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_8538;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8538.class)
abstract class GlyphRenderTypesMixin {
    /**
     * This is only set by the two factories below, and stays null for instances built any other
     * way.
     */
    @Unique private class_2960 noba$texture;

    @ModifyReturnValue(method = { "method_51643", "method_51641" }, at = @At("RETURN")) // createForColorTexture(ResourceLocation), createForIntensityTexture(ResourceLocation)
    private static class_8538 noba$create(class_8538 original, @Local(argsOnly = true) class_2960 texture) {
        ((GlyphRenderTypesMixin)(Object)original).noba$texture = texture;
        return original;
    }

    @Inject(method = "method_51642", at = @At("HEAD"), cancellable = true) // renderType
    private void noba$getRenderLayer(CallbackInfoReturnable<class_1921> cir) {
        TextShader shader = TextShaderManager.activeShader;
        // The vanilla render type is cancelled only while a shader is active; otherwise it runs
        // unchanged.
        if (shader != null) cir.setReturnValue(shader.getRenderType(noba$texture));
    }
}

/*
 * Stores the texture identifier on each GlyphRenderTypes built by the two hooked factory methods.
 * Whenever a text shader is active, the render type lookup is then replaced by the shader's render
 * type for that stored texture. The factory hook must run first, since the lookup reads the field
 * it sets. With no active shader, the original lookup runs unchanged.
 */
package dev.telnezo.noba.mixins.render.shaders.text;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import dev.telnezo.noba.utils.render.shaders.text.TextShader;
import dev.telnezo.noba.utils.render.shaders.text.TextShaderManager;

import net.minecraft.client.gui.font.GlyphRenderTypes;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GlyphRenderTypes.class)
abstract class GlyphRenderTypesMixin {
    /**
     * Set only in noba$create, so instances built any other way keep null and pass null to
     * getRenderType.
     */
    @Unique private Identifier noba$texture;

    @ModifyReturnValue(method = { "method_51643", "method_51641" }, at = @At("RETURN")) // createForColorTexture(ResourceLocation), createForIntensityTexture(ResourceLocation)
    private static GlyphRenderTypes noba$create(GlyphRenderTypes original, @Local(argsOnly = true) Identifier texture) {
        ((GlyphRenderTypesMixin)(Object)original).noba$texture = texture;
        return original;
    }

    @Inject(method = "method_51642", at = @At("HEAD"), cancellable = true) // renderType
    private void noba$getRenderLayer(CallbackInfoReturnable<RenderType> cir) {
        TextShader shader = TextShaderManager.activeShader;
        // Reading activeShader into a local once means the null check and the call use the same
        // value.
        if (shader != null) cir.setReturnValue(shader.getRenderType(noba$texture));
    }
}

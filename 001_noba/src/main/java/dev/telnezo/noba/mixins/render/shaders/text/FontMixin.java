/*
 * Tags glyphs and effects built by the prepared-text builder with the pipeline held in
 * TextShaderManager, and recolours text and shadow while a text shader is active. For each styled
 * character, accept installs the style's text shader and its pipeline in TextShaderManager. Any
 * addGlyph or addEffect reached during that call then copies the pipeline onto the glyph.
 * Afterwards the previous shader and pipeline are put back, so characters without a shader inherit
 * the surrounding state.
 */
package dev.telnezo.noba.mixins.render.shaders.text;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import dev.telnezo.noba.ducks.FontPipelineHolder;
import dev.telnezo.noba.ducks.TextShaderHolder;
import dev.telnezo.noba.utils.render.shaders.text.TextShader;
import dev.telnezo.noba.utils.render.shaders.text.TextShaderManager;

import java.util.function.Supplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.TextRenderable;
import net.minecraft.network.chat.Style;
import net.minecraft.util.ARGB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Font.PreparedTextBuilder.class)
abstract class FontMixin {
    /**
     * White (-1 is 0xFFFFFFFF) with its RGB scaled to a quarter gives a dark grey; only the RGB is
     * used, because getShadowColor swaps in the original alpha.
     */
    @Unique private final int noba$shadow = ARGB.scaleRGB(-1, 0.25f);

    @Inject(method = "addGlyph", at = @At("HEAD"))
    public void noba$addGlyph(TextRenderable.Styled glyph, CallbackInfo ci) {
        var holder = FontPipelineHolder.of(glyph);
        if(holder == null) return;
        // This may store null when no pipeline is set, in which case BakedSheetGlyphMixin falls
        // back to the vanilla pipeline.
        holder.noba$setPipeline(TextShaderManager.pipeline.get());
    }

    @Inject(method = "addEffect", at = @At("HEAD"))
    public void noba$addEffect(TextRenderable effect, CallbackInfo ci) {
        var holder = FontPipelineHolder.of(effect);
        if(holder == null) return;
        holder.noba$setPipeline(TextShaderManager.pipeline.get());
    }

    @ModifyReturnValue(method = "getTextColor", at = @At("RETURN"))
    public int noba$getTextColor(int original) {
        var shader = TextShaderManager.activeShader;
        // With a shader that asks for white, alpha is kept and RGB is forced to white, e.g.
        // 0x80FF0000 becomes 0x80FFFFFF.
        return shader != null && shader.getShouldUseWhite() ? ARGB.color(ARGB.alpha(original), 0xFFFFFF) : original;
    }

    @ModifyReturnValue(method = "getShadowColor", at = @At("RETURN"))
    public int noba$getShadowColor(int original) {
        var shader = TextShaderManager.activeShader;
        if(shader == null) return original;

        Boolean hasShadow = shader.getShouldHaveShadow();
        // Vanilla shadow is kept only when the shader explicitly answers false and does not use
        // white. A null answer, a true answer, or white text all get the grey noba$shadow.
        if (hasShadow != null && !hasShadow && !shader.getShouldUseWhite()) {
            return original;
        }

        return ARGB.color(ARGB.alpha(original), noba$shadow);
    }

    @Unique
    private <T> T noba$wrapShader(Style style, Supplier<T> original) {
        TextShader previousShader = TextShaderManager.activeShader;
        RenderPipeline previousPipeline = TextShaderManager.pipeline.get();

        // Only a style carrying a non-null shader changes the state; otherwise the builder sees
        // whatever shader and pipeline were already set.
        if(style instanceof TextShaderHolder holder && holder.noba$getTextShader() != null) {
            TextShaderManager.pipeline.set(holder.noba$getTextShader().getPipeline());
            TextShaderManager.activeShader = holder.noba$getTextShader();
        }

        T result = original.get();

        // Restoring the saved values limits the style's shader to this one call, so the next
        // character starts from the outer state.
        TextShaderManager.activeShader = previousShader;
        TextShaderManager.pipeline.set(previousPipeline);

        return result;
    }

    @WrapMethod(method = "accept(ILnet/minecraft/network/chat/Style;I)Z")
    public boolean noba$accept(int index, Style style, int codePoint, Operation<Boolean> original) {
        return noba$wrapShader(style, () -> original.call(index, style, codePoint));
    }
}

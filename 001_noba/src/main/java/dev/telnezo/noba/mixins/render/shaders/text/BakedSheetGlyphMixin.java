/*
 * Lets each glyph or effect instance report a render pipeline stored on it, and falls back to the
 * vanilla GUI pipeline when none is stored.
 */
package dev.telnezo.noba.mixins.render.shaders.text;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import dev.telnezo.noba.ducks.FontPipelineHolder;

import java.util.Objects;

import net.minecraft.client.gui.font.glyphs.BakedSheetGlyph;

import org.spongepowered.asm.mixin.Mixin;

@Mixin({
    BakedSheetGlyph.GlyphInstance.class,
    BakedSheetGlyph.EffectInstance.class,
})
abstract class BakedSheetGlyphMixin {
    @WrapMethod(method = "guiPipeline")
    private RenderPipeline noba$guiPipeline(Operation<RenderPipeline> original) {
        var holder = FontPipelineHolder.of(this);
        var pipeline = holder != null ? holder.noba$getPipeline() : null;
        // The original guiPipeline runs only when there is no holder or its stored pipeline is
        // null, so glyphs that were never tagged keep vanilla behaviour.
        return Objects.requireNonNullElseGet(pipeline, () -> original.call());
    }
}

/*
 * Mixin adding a settable render pipeline field to the text render state, glyph instances, effect
 * instances and the prepared text builder, implementing FontPipelineHolder for all four.
 */
package dev.telnezo.noba.mixins.duckimpl;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import dev.telnezo.noba.ducks.FontPipelineHolder;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.glyphs.BakedSheetGlyph;
import net.minecraft.client.renderer.state.gui.GuiTextRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@SuppressWarnings("unused")
@Mixin({
        GuiTextRenderState.class,
        BakedSheetGlyph.GlyphInstance.class,
        BakedSheetGlyph.EffectInstance.class,
        Font.PreparedTextBuilder.class,
})
abstract class FontPipelineHolderImpl implements FontPipelineHolder {
    // Each object gets its own copy, which stays null until noba$setPipeline is called, so the
    // getter returns null for untouched objects.
    @Unique
    private RenderPipeline noba$pipeline;

    @Override
    public RenderPipeline noba$getPipeline() {
        return noba$pipeline;
    }

    // Overwrites any earlier value; passing null clears it.
    @Override
    public void noba$setPipeline(RenderPipeline pipeline) {
        this.noba$pipeline = pipeline;
    }
}

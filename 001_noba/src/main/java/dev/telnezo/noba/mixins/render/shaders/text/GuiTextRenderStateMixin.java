/*
 * Republishes the pipeline stored on a text render state into TextShaderManager while the text is
 * prepared. FontMixin's addGlyph and addEffect then tag the resulting glyphs with that pipeline.
 */
package dev.telnezo.noba.mixins.render.shaders.text;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.telnezo.noba.ducks.FontPipelineHolder;
import dev.telnezo.noba.utils.render.shaders.text.TextShaderManager;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.state.gui.GuiTextRenderState;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(GuiTextRenderState.class)
abstract class GuiTextRenderStateMixin {
    @WrapMethod(method = "ensurePrepared")
    private Font.PreparedText noba$prepare(Operation<Font.PreparedText> original) {
        var holder = FontPipelineHolder.of(this);
        if (holder == null) return original.call();

        TextShaderManager.pipeline.set(holder.noba$getPipeline());

        Font.PreparedText preparedText = original.call();

        // The slot is cleared rather than restored to an earlier value, so after preparation no
        // pipeline is set.
        TextShaderManager.pipeline.remove();

        return preparedText;
    }
}

/*
 * When GUI text is queued while a text shader is active, stores that shader's pipeline on the text
 * render state so it can be reapplied when the text is later prepared in ensurePrepared.
 */
package dev.telnezo.noba.mixins.render.shaders.text;

import dev.telnezo.noba.ducks.FontPipelineHolder;
import dev.telnezo.noba.utils.render.shaders.text.TextShader;
import dev.telnezo.noba.utils.render.shaders.text.TextShaderManager;

import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.state.gui.GuiTextRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiRenderState.class)
abstract class GuiRenderStateMixin {
    @Inject(method = "addText", at = @At("HEAD"))
    private void noba$addText(GuiTextRenderState state, CallbackInfo ci) {
        TextShader activeTextShader = TextShaderManager.activeShader;
        // Without an active shader, nothing is written, and the state keeps whatever pipeline it
        // already had, possibly none.
        if(activeTextShader == null) return;

        var holder = FontPipelineHolder.of(state);
        // A state that is not a FontPipelineHolder is left untouched.
        if(holder == null) return;
        holder.noba$setPipeline(activeTextShader.getPipeline());
    }
}

/*
 * Wraps model rendering so that models submitted for an entity are drawn inside
 * EntityOverlay.render. That method receives the entity's render state and a callback that runs
 * the original draw. Models whose state is not an EntityRenderState, including a null state, are
 * drawn unchanged.
 */
package dev.telnezo.noba.mixins.render.tint;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.telnezo.noba.utils.render.EntityOverlay;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ModelFeatureRenderer.class)
abstract class ModelFeatureRendererMixin {
    @WrapMethod(method = "renderModel")
    public void noba$setupOverlayTexture(SubmitNodeStorage.ModelSubmit<?> model, RenderType renderLayer, VertexConsumer vertexConsumer, OutlineBufferSource outlineVertexConsumers, MultiBufferSource.BufferSource crumblingOverlayVertexConsumers, Operation<Void> original) {
        // state() is generically typed, so the instanceof below both filters and casts; a null
        // state fails the check and takes the plain path.
        Object state = model.state();
        if(state instanceof EntityRenderState entityState) {
            // The original draw is passed as a lambda with the same five arguments, so
            // EntityOverlay.render can run it within its own handling of this entity state.
            EntityOverlay.render(entityState, () -> original.call(model, renderLayer, vertexConsumer, outlineVertexConsumers, crumblingOverlayVertexConsumers));
        } else {
            original.call(model, renderLayer, vertexConsumer, outlineVertexConsumers, crumblingOverlayVertexConsumers);
        }
    }
}

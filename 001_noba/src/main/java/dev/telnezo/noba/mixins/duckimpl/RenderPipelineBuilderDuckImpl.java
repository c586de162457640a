/*
 * Mixin letting code add shader defines to a RenderPipeline builder through
 * RenderPipelineBuilderDuck.
 */
package dev.telnezo.noba.mixins.duckimpl;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import dev.telnezo.noba.ducks.RenderPipelineBuilderDuck;

import java.util.Optional;

import net.minecraft.client.renderer.ShaderDefines;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(RenderPipeline.Builder.class)
abstract class RenderPipelineBuilderDuckImpl implements RenderPipelineBuilderDuck {
    /**
     * Shadows the builder's own optional defines builder, which may be empty.
     */
    @Shadow(remap = false)
    private Optional<ShaderDefines.Builder> definesBuilder;

    @Override
    public void noba$withShaderDefine(String key, String value) {
        // Creates a defines builder on first use, so a define can be added even when none were set
        // before.
        if(this.definesBuilder.isEmpty()) {
            this.definesBuilder = Optional.of(ShaderDefines.builder());
        }

        this.definesBuilder.get().define(key, value);
    }

}

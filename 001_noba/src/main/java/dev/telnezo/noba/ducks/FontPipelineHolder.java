/*
 * Duck interface that lets text render objects carry a render pipeline that mixins attach and
 * read.
 */
package dev.telnezo.noba.ducks;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public interface FontPipelineHolder {
    RenderPipeline noba$getPipeline();

    void noba$setPipeline(RenderPipeline pipeline);

    /**
     * Returns null when the instance lacks the mixin, so callers must null-check.
     */
    static FontPipelineHolder of(Object instance) {
        return instance instanceof FontPipelineHolder holder ? holder : null;
    }
}

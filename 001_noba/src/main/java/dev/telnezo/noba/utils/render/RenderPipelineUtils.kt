/*
 * Extension helpers that add shader defines to a RenderPipeline.Builder through the mixin duck
 * interface, returning the same builder so calls chain.
 */
package dev.telnezo.noba.utils.render

import com.mojang.blaze3d.pipeline.RenderPipeline
import dev.telnezo.noba.ducks.RenderPipelineBuilderDuck
import org.joml.Vector4f
import org.joml.*

/**
 * Utils for working with [RenderPipeline] and [RenderPipeline.Builder].
 */
object RenderPipelineUtils {
    fun RenderPipeline.Builder.withShaderDefine(name: String, value: String): RenderPipeline.Builder {
        (this as RenderPipelineBuilderDuck).`noba$withShaderDefine`(name, value)
        return this
    }

    // Each vector becomes a GLSL vec4, so one (1, 0, 0, 1) gives vec4[](vec4(1.0, 0.0, 0.0, 1.0)).
    fun RenderPipeline.Builder.withShaderDefine(name: String, value: Array<Vector4f>): RenderPipeline.Builder =
        withShaderDefine(name, "vec4[](${value.joinToString(", ") { (x, y, z, w) -> "vec4($x, $y, $z, $w)" }})")
}

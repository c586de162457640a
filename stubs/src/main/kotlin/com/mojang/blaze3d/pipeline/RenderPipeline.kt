// Stand-in for a render pipeline: a name, built from snippets through a builder that keeps the name.
package com.mojang.blaze3d.pipeline

import com.mojang.blaze3d.platform.CompareOp
import com.mojang.blaze3d.platform.DepthTestFunction
import com.mojang.blaze3d.shaders.UniformType
import com.mojang.blaze3d.vertex.VertexFormat
import net.minecraft.resources.Identifier

class RenderPipeline(val location: String) {
    class Snippet(val name: String)

    /**
     * Every setting but the location is ignored here, and build() checks nothing; the game's
     * builder keeps them all and rejects a pipeline missing its location, shaders or vertex
     * format.
     */
    class Builder {
        private var location = ""
        fun withLocation(location: Identifier) = apply { this.location = location.toString() }
        fun withVertexFormat(format: VertexFormat, mode: VertexFormat.Mode) = this
        fun withDepthTestFunction(function: DepthTestFunction) = this
        fun withDepthWrite(write: Boolean) = this
        fun withBlend(blend: BlendFunction) = this
        fun withVertexShader(shader: Identifier) = this
        fun withFragmentShader(shader: Identifier) = this
        fun withUniform(name: String, type: UniformType) = this
        fun withSampler(name: String) = this
        fun withDepthStencilState(state: DepthStencilState) = this
        fun build() = RenderPipeline(location)
    }

    override fun toString() = location

    companion object {
        @JvmStatic fun builder(vararg snippets: Snippet) = Builder()
    }
}

class DepthStencilState(val depthTest: CompareOp, val writeDepth: Boolean, val depthBiasScaleFactor: Float, val depthBiasConstant: Float)

class BlendFunction private constructor() {
    companion object {
        @JvmField val TRANSLUCENT = BlendFunction()
    }
}

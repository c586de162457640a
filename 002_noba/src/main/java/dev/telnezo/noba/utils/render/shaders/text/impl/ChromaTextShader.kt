/*
 * Registers a pipeline derived from RenderPipelines.TEXT_SNIPPET with Noba's text/chroma shaders
 * and exposes it as a TextShader. Because getPipeline keeps its default, this pipeline is returned
 * for every mode and grayscale value.
 */
package dev.telnezo.noba.utils.render.shaders.text.impl

import com.mojang.blaze3d.pipeline.DepthStencilState
import com.mojang.blaze3d.pipeline.RenderPipeline
import com.mojang.blaze3d.platform.CompareOp
import com.mojang.blaze3d.shaders.UniformType
import dev.telnezo.noba.Noba
import dev.telnezo.noba.utils.render.shaders.text.TextShader
import net.minecraft.client.renderer.RenderPipelines

/**
 * Shader that applies a chroma effect to text, built on Minecraft's text snippet.
 */
object ChromaTextShader : TextShader {
	/**
	 * The pipeline is registered once, when the object initializes. It declares both uniform
	 * buffers and two samplers, and Sampler0 receives the texture set by the render type.
	 */
	override val pipeline: RenderPipeline = RenderPipelines.register(
		RenderPipeline
			.builder(RenderPipelines.TEXT_SNIPPET)
			.withLocation(Noba.id("pipeline/text_chroma"))
			.withVertexShader(Noba.id("text/chroma"))
			.withFragmentShader(Noba.id("text/chroma"))
			.withUniform("Globals", UniformType.UNIFORM_BUFFER)
			.withUniform("NobaGlobals", UniformType.UNIFORM_BUFFER)
			.withSampler("Sampler0")
			.withSampler("Sampler2")
			.withDepthStencilState(DepthStencilState(CompareOp.LESS_THAN_OR_EQUAL, true, -1f, -10f))
			.build(),
	)

	/**
	 * Overrides the interface default of null.
	 */
	override val shouldHaveShadow: Boolean = true
}

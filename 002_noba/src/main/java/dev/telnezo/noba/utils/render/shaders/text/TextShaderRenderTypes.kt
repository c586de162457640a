/*
 * Builds text render types from a pipeline and texture and memoizes one instance per
 * TextRenderTypeKey, so repeated requests reuse it. The shader overload asks the shader for its
 * pipeline and then delegates to the pipeline overload, which builds the key and queries the
 * cache.
 */
@file:JvmName("TextShaderRenderTypes")

package dev.telnezo.noba.utils.render.shaders.text

import com.mojang.blaze3d.pipeline.RenderPipeline
import net.minecraft.client.gui.Font
import net.minecraft.client.renderer.rendertype.RenderSetup
import net.minecraft.client.renderer.rendertype.RenderType
import net.minecraft.resources.Identifier
import net.minecraft.util.Util

// One render type per distinct key, created on first use and cached afterwards
private val TEXT_RENDER_TYPE_CACHE: (TextRenderTypeKey) -> RenderType = Util.memoize<TextRenderTypeKey, RenderType> { key ->
	RenderType.create(
		"noba/text_shader",
		RenderSetup.builder(key.pipeline)
			.bufferSize(786432)
			.useLightmap()
			.sortOnUpload()
			.withTexture("Sampler0", key.texture)
			.createRenderSetup(),
	)
}::apply

fun createTextRenderType(shader: TextShader, texture: Identifier, mode: Font.DisplayMode, grayscale: Boolean): RenderType {
	return createTextRenderType(shader.getPipeline(mode, grayscale), texture, mode, grayscale)
}

/**
 * Mode and grayscale are part of the key but the builder never reads them, so they only split
 * cache entries. Two equal keys return the same instance.
 */
fun createTextRenderType(pipeline: RenderPipeline, texture: Identifier, mode: Font.DisplayMode, grayscale: Boolean): RenderType {
	return TEXT_RENDER_TYPE_CACHE(TextRenderTypeKey(pipeline, texture, mode, grayscale))
}

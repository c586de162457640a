/*
 * A text shader is defined by its render pipeline, and createTextRenderType turns it into a cached
 * render type. Implementers only need to supply the pipeline.
 */
package dev.telnezo.noba.utils.render.shaders.text

import com.mojang.blaze3d.pipeline.RenderPipeline
import net.minecraft.client.gui.Font
import net.minecraft.client.renderer.rendertype.RenderType
import net.minecraft.resources.Identifier

interface TextShader {
	val pipeline: RenderPipeline

	val shouldUseWhite: Boolean
		get() = true

	val shouldHaveShadow: Boolean?
		get() = null

	/**
	 * The default ignores both arguments; override it to choose a different pipeline per display
	 * mode or grayscale setting.
	 */
	fun getPipeline(mode: Font.DisplayMode?, grayscale: Boolean): RenderPipeline = pipeline

	fun getRenderType(texture: Identifier): RenderType {
		return getRenderType(texture, Font.DisplayMode.NORMAL, false)
	}

	fun getRenderType(texture: Identifier, mode: Font.DisplayMode, grayscale: Boolean): RenderType {
		return createTextRenderType(this, texture, mode, grayscale)
	}
}

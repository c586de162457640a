/*
 * Cache key for text render types; data-class equality lets identical combinations share one
 * cached entry.
 */
package dev.telnezo.noba.utils.render.shaders.text

import com.mojang.blaze3d.pipeline.RenderPipeline
import net.minecraft.client.gui.Font
import net.minecraft.resources.Identifier

data class TextRenderTypeKey(
	val pipeline: RenderPipeline,
	val texture: Identifier,
	val mode: Font.DisplayMode,
	val grayscale: Boolean,
)

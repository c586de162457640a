/*
 * Keeps one active text shader for everything and one render pipeline per thread. It reads or
 * attaches a shader on a style through the TextShaderHolder cast.
 */
package dev.telnezo.noba.utils.render.shaders.text

import com.mojang.blaze3d.pipeline.RenderPipeline
import dev.telnezo.noba.ducks.TextShaderHolder
import kotlin.jvm.JvmField
import net.minecraft.class_2583
import net.minecraft.class_5250

object TextShaderManager {
	@JvmField
	var activeShader: TextShader? = null

	@JvmField
	val pipeline: ThreadLocal<RenderPipeline?> = ThreadLocal.withInitial<RenderPipeline?> { null }

	val class_2583.textShader: TextShader? get() = (this as? TextShaderHolder)?.`noba$getTextShader`()

	/**
	 * A style that is not a holder comes back unchanged, so no shader is attached to it.
	 */
	private fun class_2583.withTextShader(shader: TextShader?): class_2583 = (this as? TextShaderHolder)?.`noba$withTextShader`(shader) ?: this

	fun class_5250.withTextShader(shader: TextShader?): class_5250 = this.method_27696(method_10866().withTextShader(shader))
}

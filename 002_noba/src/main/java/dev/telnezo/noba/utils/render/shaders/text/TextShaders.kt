/*
 * Holds a global active text shader and adds extensions that read a shader from a Style or attach
 * one to it through StyleShaderHolder.
 */
package dev.telnezo.noba.utils.render.shaders.text

import dev.telnezo.noba.ducks.StyleShaderHolder
import kotlin.jvm.JvmField
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.Style

object TextShaders {
	@JvmField
	var activeShader: TextShader? = null

	val Style.textShader: TextShader?
		get() {
			// A style that does not implement StyleShaderHolder yields null.
			val self = this as? StyleShaderHolder
			return self?.`noba$getStyleShader`()
		}

	fun Style.withTextShader(shader: TextShader?): Style {
		val self = this as? StyleShaderHolder
		// Such styles come back unchanged.
		return self?.`noba$withStyleShader`(shader) ?: this
	}

	fun MutableComponent.withTextShader(shader: TextShader?): MutableComponent {
		return withStyle(style.withTextShader(shader))
	}
}

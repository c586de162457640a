/*
 * Text shaders supply a render pipeline. getRenderType turns a shader and a glyph texture into a
 * text render type through a shared cache keyed on both.
 */
package dev.telnezo.noba.utils.render.shaders.text

import com.mojang.blaze3d.pipeline.RenderPipeline
import net.minecraft.class_156
import net.minecraft.class_1921
import net.minecraft.class_2960
import net.minecraft.class_4668

interface TextShader {
	val pipeline: RenderPipeline
	val shouldUseWhite: Boolean get() = true
	val shouldHaveShadow: Boolean? get() = null

	/**
	 * The returned value is always a [class_1921.class_4687], even though it is declared
	 * as [class_1921]
	 */
	fun getRenderType(texture: class_2960): class_1921 {
		return RENDERTYPE_TEXT_SHADER_CACHE.apply(this, texture)
	}
}

/**
 * Every entry uses the same name, buffer size and flags; only the shader's pipeline and the
 * texture vary.
 */
private val RENDERTYPE_TEXT_SHADER_CACHE = class_156.method_34865 { shader: TextShader, texture: class_2960 ->
	class_1921.method_24049(
		"noba/text_shader",
		786432,
		false,
		false,
		shader.pipeline,
		class_1921.class_4688.method_23598()
			.method_34577(class_4668.class_4683(texture, false))
			.method_23608(class_4668.class_4676.field_21383)
			.method_23617(false),
	)
}

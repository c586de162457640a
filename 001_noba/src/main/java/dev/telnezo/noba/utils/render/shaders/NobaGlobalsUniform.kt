/*
 * Packs one float, the client time, in std140 layout into a storage of two entries. write returns
 * the buffer slice for the value, endFrame is called once per frame, and close frees the storage.
 */
package dev.telnezo.noba.utils.render.shaders

import com.mojang.blaze3d.buffers.GpuBufferSlice
import com.mojang.blaze3d.buffers.Std140Builder
import com.mojang.blaze3d.buffers.Std140SizeCalculator
import java.nio.ByteBuffer
import kotlin.jvm.JvmStatic
import net.minecraft.class_11280

object NobaGlobalsUniform : AutoCloseable {
	private val UNIFORM_SIZE = Std140SizeCalculator().putFloat().get()

	private val storage = class_11280<UniformValue>("Noba Globals UBO", UNIFORM_SIZE, 2)

	fun write(clientTime: Float): GpuBufferSlice = storage.method_71102(UniformValue(clientTime))

	@JvmStatic
	fun endFrame() {
		storage.method_71100()
	}

	override fun close() {
		storage.close()
	}

	data class UniformValue(val clientTime: Float) : class_11280.class_11281 {
		override fun method_71104(buffer: ByteBuffer) {
			// The layout must match UNIFORM_SIZE, which counts a single float.
			Std140Builder.intoBuffer(buffer)
				.putFloat(clientTime)
		}
	}
}

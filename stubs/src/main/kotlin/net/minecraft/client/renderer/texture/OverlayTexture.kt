// Stand-in for the overlay texture and the dynamic texture behind it (plain: the pixels, nothing uploaded). The
// overlay carries the mod's OverlayTextureAccessor as its accessor mixin would.
package net.minecraft.client.renderer.texture

import com.mojang.blaze3d.platform.NativeImage
import dev.telnezo.noba.mixins.accessors.OverlayTextureAccessor

class DynamicTexture(val pixels: NativeImage?) {
    /** Sends the pixels to the GPU: nothing here. */
    fun upload() {}
}

open class OverlayTexture : OverlayTextureAccessor, AutoCloseable {
    private val texture = DynamicTexture(NativeImage(16, 16))

    override fun getTexture() = texture
    override fun close() {}

    companion object {
        @JvmField val NO_OVERLAY = pack(0, 10)

        @JvmStatic fun pack(u: Int, v: Int) = u or (v shl 16)

        // intermediary names
        @JvmField val field_21444 = NO_OVERLAY
        @JvmStatic fun method_23625(u: Int, v: Int) = pack(u, v)
    }
}

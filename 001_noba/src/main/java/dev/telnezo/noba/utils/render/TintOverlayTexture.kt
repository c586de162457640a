package dev.telnezo.noba.utils.render

import com.mojang.blaze3d.platform.NativeImage
import dev.telnezo.noba.mixins.accessors.OverlayTextureAccessor
import dev.telnezo.noba.utils.NobaColor
import net.minecraft.client.renderer.texture.DynamicTexture
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.util.ARGB

/**
 * Overlay texture is 16 by 16 pixels; the halves split at y = 8.
 */
private const val SIZE: Int = 16

class TintOverlayTexture : OverlayTexture() {
    var lastColor: NobaColor? = null
        private set

    fun setColor(color: NobaColor) {
        // Skips the pixel rewrite and GPU upload when the colour is unchanged, since this may be
        // called every frame.
        if(color == lastColor) return
        lastColor = color

        val texture = this.texture
        // Fails fast if the dynamic texture has no CPU-side pixel buffer to edit.
        val image: NativeImage = checkNotNull(texture.pixels)
        repeat(SIZE) { x ->
            repeat(SIZE) { y ->
                // Top (hurt) half is a fixed translucent red, bottom half fades the tint out from left to right
                val pixelColor = if(y < SIZE / 2) {
                    0xB2FF0000.toInt()
                } else {
                    // Alpha falls linearly from 255 at x = 0 to 63 at x = 15, because 1 - 0.75 =
                    // 0.25 and 0.25 × 255 truncates to 63.
                    val alpha = ((1.0f - x / (SIZE - 1f) * 0.75f) * 255.0f).toInt()
                    ARGB.color(alpha, color.rgb)
                }
                image.setPixel(x, y, pixelColor)
            }
        }
        // Pixel edits only reach rendering after this upload.
        texture.upload()
    }

    companion object {
        private val OverlayTexture.texture: DynamicTexture
            get() = (this as OverlayTextureAccessor).texture
    }
}

// Stand-in for the overlay texture and the dynamic texture behind it (plain: only named by the overlay accessor).
package net.minecraft.client.renderer.texture

class DynamicTexture

class OverlayTexture {
    private val texture = DynamicTexture()
}

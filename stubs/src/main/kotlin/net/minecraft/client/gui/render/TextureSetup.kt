// Stand-in for a GUI element's texture binding (none here).
package net.minecraft.client.gui.render

class TextureSetup private constructor() {
    companion object {
        @JvmStatic fun noTexture() = TextureSetup()
    }
}

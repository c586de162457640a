// Stand-in for the game's GUI render pipelines (names only).
package net.minecraft.client.renderer

import com.mojang.blaze3d.pipeline.RenderPipeline

object RenderPipelines {
    @JvmField val GUI = RenderPipeline("gui")
    @JvmField val GUI_TEXTURED = RenderPipeline("gui_textured")
}

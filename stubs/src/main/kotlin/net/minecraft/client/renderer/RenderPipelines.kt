// Stand-in for the game's render pipelines and snippets (names only).
package net.minecraft.client.renderer

import com.mojang.blaze3d.pipeline.RenderPipeline

object RenderPipelines {
    @JvmField val GUI = RenderPipeline("gui")
    @JvmField val GUI_TEXTURED = RenderPipeline("gui_textured")
    @JvmField val DEBUG_FILLED_SNIPPET = RenderPipeline.Snippet("debug_filled")
    @JvmField val LINES_SNIPPET = RenderPipeline.Snippet("lines")
    @JvmField val BEACON_BEAM_SNIPPET = RenderPipeline.Snippet("beacon_beam")
    @JvmField val TEXT_SNIPPET = RenderPipeline.Snippet("text")
    @JvmField val BEACON_BEAM_OPAQUE = RenderPipeline("beacon_beam_opaque")
    @JvmField val BEACON_BEAM_TRANSLUCENT = RenderPipeline("beacon_beam_translucent")

    /**
     * Returns the pipeline without keeping it, unlike the game's register, which also records it
     * among its pipelines by location.
     */
    @JvmStatic fun register(pipeline: RenderPipeline) = pipeline

    // intermediary names
    @JvmStatic fun method_67887(pipeline: RenderPipeline) = register(pipeline)
    @JvmField val field_56860 = DEBUG_FILLED_SNIPPET
    @JvmField val field_56859 = LINES_SNIPPET
    @JvmField val field_56855 = BEACON_BEAM_SNIPPET
    @JvmField val field_56916 = BEACON_BEAM_OPAQUE
    @JvmField val field_56812 = BEACON_BEAM_TRANSLUCENT
}

// Stand-in for Fabric API's level render callbacks and their contexts; the host's `render` fires them in the game's
// order (extraction, after translucent features, end of main).
package net.fabricmc.fabric.api.client.rendering.v1.level

import com.mojang.blaze3d.vertex.PoseStack
import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.Camera
import net.minecraft.client.DeltaTracker
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.state.level.LevelRenderState

class LevelExtractionContext(private val level: ClientLevel, private val camera: Camera, private val deltaTracker: DeltaTracker, private val levelState: LevelRenderState) {
    fun level() = level
    fun camera() = camera
    fun deltaTracker() = deltaTracker
    fun levelState() = levelState
}

class LevelRenderContext(private val levelState: LevelRenderState, private val poseStack: PoseStack?, private val bufferSource: MultiBufferSource?) {
    fun levelState() = levelState
    fun poseStack() = poseStack
    fun bufferSource() = bufferSource
}

object LevelRenderEvents {
    fun interface EndExtraction { fun endExtraction(context: LevelExtractionContext) }
    fun interface AfterTranslucentFeatures { fun afterTranslucentFeatures(context: LevelRenderContext) }
    fun interface EndMain { fun endMain(context: LevelRenderContext) }

    @JvmField val END_EXTRACTION = Event<EndExtraction> { l -> EndExtraction { c -> l.forEach { it.endExtraction(c) } } }
    @JvmField val AFTER_TRANSLUCENT_FEATURES = Event<AfterTranslucentFeatures> { l -> AfterTranslucentFeatures { c -> l.forEach { it.afterTranslucentFeatures(c) } } }
    @JvmField val END_MAIN = Event<EndMain> { l -> EndMain { c -> l.forEach { it.endMain(c) } } }
}

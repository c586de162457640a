// Stand-ins for the camera, the frame's tick delta and the level render state (plain: their values).
package net.minecraft.client

import net.minecraft.client.renderer.culling.Frustum
import net.minecraft.world.phys.Vec3
import org.joml.Quaternionf

class Camera(private val position: Vec3, private val rotation: Quaternionf = Quaternionf()) {
    val cullFrustum = Frustum(position)
    fun position() = position
    fun rotation() = rotation
}

class DeltaTracker(private val partialTick: Float = 0f) {
    /**
     * The runsNormally argument is ignored here, whereas the game's tracker can give the paused
     * residual instead.
     */
    fun getGameTimeDeltaPartialTick(runsNormally: Boolean) = partialTick
}

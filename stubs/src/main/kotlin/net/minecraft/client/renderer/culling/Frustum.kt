// Stand-in for the view frustum (plain): a box is visible when it lies within the render distance of the camera.
package net.minecraft.client.renderer.culling

import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3

class Frustum(val camera: Vec3, val distance: Double = 256.0) {
    constructor(other: Frustum) : this(other.camera, other.distance)

    /**
     * Distance of the box centre only, unlike Minecraft's view-plane test.
     */
    fun isVisible(box: AABB): Boolean {
        val c = box.getCenter()
        return c.distanceTo(camera) <= distance
    }
}

// Stand-in for the server's particle packet (plain: type, position, spread, speed, count).
package net.minecraft.network.protocol.game

import net.minecraft.core.particles.ParticleType

class ClientboundLevelParticlesPacket(
    val particle: ParticleType<*>, val isOverrideLimiter: Boolean,
    val x: Double, val y: Double, val z: Double,
    val xDist: Float, val yDist: Float, val zDist: Float,
    val maxSpeed: Float, val count: Int,
)

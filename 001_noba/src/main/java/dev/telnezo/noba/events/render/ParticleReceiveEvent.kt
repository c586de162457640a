package dev.telnezo.noba.events.render

import dev.telnezo.noba.core.eventdispatcher.CancelableEvent
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.utils.NobaVec
import net.minecraft.core.particles.ParticleType

/**
 * Cancelable event dispatched whenever a particle is attempted to be spawned by a network packet.
 */
data class ParticleReceiveEvent(
    val type: ParticleType<*>,
    val location: NobaVec,
    val count: Int,
    val speed: Float,
    val offset: NobaVec,
    val forceSpawn: Boolean
) : CancelableEvent() {
    companion object {
        @JvmField
        val EVENT: EventDispatcher<ParticleReceiveEvent, Boolean> = EventDispatcher.cancelable(false)
    }
}

/*
 * On foraging_2 with the invisibug highlight on, CRIT particles are sent through
 * ParticleReceiveEvent near an armor stand and far from it. The test checks which of them lead to
 * a world highlight.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.render.ParticleReceiveEvent
import dev.telnezo.noba.utils.NobaVec
import kotlin.test.assertTrue
import net.minecraft.core.particles.ParticleTypes
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class HighlightInvisibugFeatureTest {
    private fun rendered() = TestHost.output("render").filter { it.startsWith("[render world]") }

    /**
     * A speed of 0 makes the crit still, and the other fields are the same for every call.
     */
    private fun crit(x: Double, y: Double, z: Double, speed: Float = 0f) =
        ParticleReceiveEvent.EVENT.dispatch(ParticleReceiveEvent(ParticleTypes.CRIT, NobaVec(x, y, z), 1, speed, NobaVec.ZERO, false))

    @Test
    fun `a still crit by a bare armor stand on Galatea marks an invisibug, moving crits do not`() {
        TestHost.start()
        NobaConfig.hunting.mobHighlight.invisibug = true
        try {
            HostMain.join("hypixel")
            listOf("tick 1", "location SKYBLOCK foraging_2", "spawn player - 0 64 0", "spawn armor_stand - 5 64 5").forEach(HostMain::run)
            // particles come from ParticleReceiveEventMixin (not applied here)
            crit(20.5, 65.5, 20.5)
            crit(5.5, 65.5, 5.5, speed = 0.5f)
            // Neither the crit about 15 blocks off on x and z nor the moving crit beside the stand
            // draws anything.
            assertTrue(rendered().isEmpty())
            crit(5.5, 65.5, 5.5)
            val drawn = rendered()
            // The still crit beside the stand draws at the stand's x and z, at y 64.75.
            assertTrue(drawn.isNotEmpty() && drawn.all { "(5.00, 64.75, 5.00)" in it }, drawn.toString())
        } finally {
            NobaConfig.hunting.mobHighlight.invisibug = false
            HostMain.leave()
        }
    }
}

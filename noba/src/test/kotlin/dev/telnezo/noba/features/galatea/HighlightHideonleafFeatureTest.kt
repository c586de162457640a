/*
 * On foraging_2 with the hideonleaf highlight on, the test spawns the player and two shulkers, one
 * 3 blocks off on x and z and one 40 blocks away. It then dispatches an EntityTickEvent for every
 * rendered entity by hand.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.entity.EntityTickEvent
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class HighlightHideonleafFeatureTest {
    private fun rendered() = TestHost.output("render").filter { it.startsWith("[render world]") }

    @Test
    fun `a shulker the player sees on Galatea is boxed while within 32 blocks`() {
        TestHost.start()
        NobaConfig.hunting.mobHighlight.hideonleaf = true
        try {
            HostMain.join("hypixel")
            listOf("tick 1", "location SKYBLOCK foraging_2", "spawn player - 0 64 0", "spawn shulker - 3 64 3", "spawn shulker - 40 64 0")
                .forEach(HostMain::run)
            // entity ticks come from EntityTickEventMixin (not applied here)
            Minecraft.getInstance().level!!.entitiesForRendering().forEach { EntityTickEvent.EVENT.dispatch(EntityTickEvent(it)) }
            val drawn = rendered()
            // Every world draw should be the box of the near shulker's block, so the far shulker
            // beyond 32 blocks gets none. The assertion message lists what was drawn.
            assertTrue(drawn.isNotEmpty() && drawn.all { "(3.00, 64.00, 3.00) to (4.00, 65.00, 4.00)" in it }, drawn.toString())
        } finally {
            NobaConfig.hunting.mobHighlight.hideonleaf = false
            HostMain.leave()
        }
    }
}

/*
 * With the fishing option set, the test spawns the player, another player and one hook owned by
 * each. After a tick, the player's fishing field should point at its own hook, and a tick after
 * that hook is removed it should be null. The finally block resets the option and leaves the world
 * even when an assertion fails.
 */
package dev.telnezo.noba.features.fishing

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.utils.mc.Client
import kotlin.test.assertNull
import kotlin.test.assertSame
import net.minecraft.world.entity.projectile.FishingHook
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class FixFishHookFieldDesyncTest {
    @Test
    fun `the player's own hook becomes its hook after a tick, and none once it is gone`() {
        TestHost.start()
        NobaConfig.fishing.fixFishHookFieldDesync = true
        try {
            HostMain.join("hypixel")
            listOf("spawn player - 0 64 0", "spawn remote_player Other 9 64 9", "spawn fishing_hook - 9 62 9 owner=Other",
                "spawn fishing_hook - 3 62 4 owner=player", "tick").forEach(HostMain::run)
            val player = Client.player!!
            // single fails the test unless exactly one hook belongs to the player.
            val hook = Client.level!!.entitiesForRendering().filterIsInstance<FishingHook>().single { it.owner === player }
            assertSame(hook, player.fishing)

            HostMain.run("remove ${hook.id}")
            HostMain.run("tick")
            assertNull(player.fishing)
        } finally {
            NobaConfig.fishing.fixFishHookFieldDesync = false
            HostMain.leave()
        }
    }
}

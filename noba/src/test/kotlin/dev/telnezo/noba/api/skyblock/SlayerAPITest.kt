/*
 * Follows a slayer quest through its chat lines. The quest start line sets the boss type. The boss
 * entity and the armor stands spawned around it are linked to the quest after a tick. The
 * completion line, followed by leaving the server, clears the quest.
 */
package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.core.slayer.SlayerBoss
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class SlayerAPITest {
    @Test
    fun `a quest from its chat line, its boss found from the stand naming the player, ended by chat`() {
        TestHost.start()
        HostMain.join("hypixel")
        HostMain.chat("§5§l  » §7Slay §c2,400 Combat XP §7worth of Blazes§7.")
        assertEquals(SlayerBoss.INFERNO, SlayerAPI.currentQuest?.boss)
        assertFalse(SlayerAPI.isBossSpawned(SlayerBoss.INFERNO))

        // The boss and three stands spawn at the same spot, and the underscores in their names
        // become spaces, as the name assertions below show.
        listOf("wither_skeleton Inferno_Demonlord", "armor_stand ☠_Inferno_Demonlord", "armor_stand 04:59_ASHEN_♨8",
            "armor_stand Spawned_by:_Player").forEach { HostMain.run("spawn $it 10 70 10") }
        // Linking the spawned entities to the quest needs one tick to run.
        HostMain.tick(1)
        assertTrue(SlayerAPI.isBossSpawned(SlayerBoss.INFERNO))
        assertFalse(SlayerAPI.isBossSpawned(SlayerBoss.VOIDGLOOM))
        assertEquals("04:59 ASHEN ♨8", SlayerAPI.currentQuest?.timerArmorStand?.name?.string)
        assertEquals("Inferno Demonlord", SlayerAPI.currentQuest?.entity?.name?.string)

        HostMain.chat("§a§l  SLAYER QUEST COMPLETE!")
        HostMain.leave()
        assertNull(SlayerAPI.currentQuest)
    }
}

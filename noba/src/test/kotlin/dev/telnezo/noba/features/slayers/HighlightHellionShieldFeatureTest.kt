/*
 * Builds an inferno slayer scene in the test host and checks which entities EntityOverlay tints.
 * The scene is the player's boss, with its name, timer and spawner stands, a demon close to it,
 * and a second demon far away. The quest chat line and the player spawn come before the boss and
 * its stands, in that order. The test then checks the pixels of a tint overlay texture for an
 * unhurt entity and a hurt one. The option is reset and the host leaves in the finally block.
 */
package dev.telnezo.noba.features.slayers

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.mixins.accessors.OverlayTextureAccessor
import dev.telnezo.noba.utils.render.EntityOverlay
import dev.telnezo.noba.utils.render.TintOverlayTexture
import kotlin.test.assertEquals
import kotlin.test.assertNull
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.util.ARGB
import net.minecraft.world.entity.decoration.ArmorStand
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class HighlightHellionShieldFeatureTest {
    @Test
    fun `the player's inferno boss and a demon near it take their shield's tint`() {
        TestHost.start()
        NobaConfig.slayers.inferno.highlightHellionShield = true
        try {
            HostMain.join("hypixel")
            // The three stands sit stacked above the blaze: its name, a timer carrying the ASHEN
            // shield, and the stand naming the player who spawned it.
            listOf("tick 1", "location SKYBLOCK crimson_isle", "chat §5» Slay 1,000 Combat XP worth of Blazes.",
                "spawn player - 0 64 0", "spawn blaze - 10 64 10", "spawn armor_stand ☠_Inferno_Demonlord_IV 10 66.2 10",
                "spawn armor_stand 04:59_ASHEN_♨8 10 65.9 10", "spawn armor_stand Spawned_by:_Player 10 65.6 10", "tick 1")
                .forEach(HostMain::run)
            // a demon 3.2 blocks from the boss; its shield stand (two ids on) is in the level when it spawns
            val level = Minecraft.getInstance().level!!
            val demon = ZombifiedPiglin()
            // Only the second stand carries a name, the SPIRIT shield, which is what gives the
            // demon its white tint below.
            val stands = listOf(ArmorStand(), ArmorStand().apply { customName = Component.literal("SPIRIT ♨4") })
            (stands + demon).forEach { it.setPos(13.2, 64.0, 10.0) }
            stands.forEach(level::addEntity)
            level.addEntity(demon)
            // This demon is 10 blocks along x from the boss, against 3.2 blocks for the near one,
            // and it gets no overlay.
            val far = ZombifiedPiglin().apply { setPos(20.0, 64.0, 10.0) }
            level.addEntity(far)
            // A further tick is needed before the overlays are assigned to the new entities.
            HostMain.run("tick 1")

            val boss = level.entitiesForRendering().first { it.typeName == "Blaze" }
            // The boss's ASHEN shield maps to dark gray.
            assertEquals(NobaColor.DARK_GRAY, EntityOverlay[boss])
            assertEquals(NobaColor.WHITE, EntityOverlay[demon])
            assertNull(EntityOverlay[far])
            // an unhurt entity's overlay pixel (white overlay forced to u 15, v 10) takes the tint, a hurt one's (v 3) the red
            val pixels = (TintOverlayTexture().apply { setColor(NobaColor.DARK_GRAY) } as OverlayTextureAccessor).texture.pixels!!
            // The unhurt pixel takes the tint colour at alpha 63.
            assertEquals(ARGB.color(63, NobaColor.DARK_GRAY.rgb), pixels.getPixel(15, 10))
            // The hurt pixel holds 0xB2FF0000, which is red at alpha 0xB2, or 178.
            assertEquals(0xB2FF0000.toInt(), pixels.getPixel(15, 3))
        } finally {
            NobaConfig.slayers.inferno.highlightHellionShield = false
            HostMain.leave()
        }
    }
}

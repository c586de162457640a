/*
 * With both Galatea options on and the location set to foraging_2, the test dispatches
 * AllowEntityRenderEvent for block displays and PlaySoundEvent for two sounds, and it collects
 * each dispatch's result.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.client.PlaySoundEvent
import dev.telnezo.noba.events.entity.AllowEntityRenderEvent
import dev.telnezo.noba.utils.NobaVec
import kotlin.test.assertEquals
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.Display
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class CleanTreeChoppingTest {
    @Test
    fun `on Galatea floating log and leaf displays are hidden and chopping sounds muted`() {
        TestHost.start()
        NobaConfig.galatea.hideFloatingBlocks = true
        NobaConfig.galatea.muteTreeChopping = true
        try {
            HostMain.join("hypixel")
            HostMain.run("location SKYBLOCK foraging_2")
            val hidden = listOf(Blocks.MANGROVE_WOOD, Blocks.STONE).map { block ->
                AllowEntityRenderEvent.dispatch(AllowEntityRenderEvent(Display.BlockDisplay(block.defaultBlockState())))
            }
            // A true result means the display is hidden: the mangrove wood display is hidden and
            // the stone one is not.
            assertEquals(listOf(true, false), hidden)
            val muted = listOf(SoundEvents.CREAKING_DEATH, SoundEvents.ENDERMAN_STARE).map {
                PlaySoundEvent.EVENT.dispatch(PlaySoundEvent(it.location, SoundSource.BLOCKS, NobaVec.ZERO, 1f, 1f))
            }
            // True here means muted: the creaking death sound is cut and the enderman stare is
            // not.
            assertEquals(listOf(true, false), muted)
        } finally {
            NobaConfig.galatea.hideFloatingBlocks = false
            NobaConfig.galatea.muteTreeChopping = false
            HostMain.leave()
        }
    }
}

/*
 * Checks enderman sound muting by dispatching PlaySoundEvent the way the sound mixin does, for the
 * enderman stare, the enderman ambient sound, and a non-enderman control sound. In The End the two
 * options are turned on one after the other; then, with both still on, the location moves to the
 * hub, where every sound plays again. Both options are reset and the host leaves in the finally
 * block.
 */
package dev.telnezo.noba.features.qol

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.client.PlaySoundEvent
import dev.telnezo.noba.utils.NobaVec
import kotlin.test.assertEquals
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class EndermanSoundFilterTest {
    private val sounds = listOf(SoundEvents.ENDERMAN_STARE, SoundEvents.ENDERMAN_AMBIENT, SoundEvents.CREAKING_SPAWN)

    /** The sounds of [sounds] the mixin's dispatch lets play. */
    private fun played(): List<SoundEvent> =
        sounds.filterNot { PlaySoundEvent.EVENT.dispatch(PlaySoundEvent(it.location, SoundSource.HOSTILE, NobaVec.ZERO, 1f, 1f)) }

    @Test
    fun `in The End the stare is muted by either option, other enderman sounds by the general one only`() {
        TestHost.start()
        val filters = NobaConfig.qol.soundFilters
        try {
            HostMain.join("hypixel")
            HostMain.run("location SKYBLOCK combat_3")
            // With both options off, all three sounds play.
            assertEquals(sounds, played())
            filters.muteEndermanScreams = true
            // The scream option on its own mutes only the stare.
            assertEquals(listOf(SoundEvents.ENDERMAN_AMBIENT, SoundEvents.CREAKING_SPAWN), played())
            filters.muteEndermen = true
            // The general option also mutes the ambient sound; the creaking spawn sound is never
            // muted.
            assertEquals(listOf(SoundEvents.CREAKING_SPAWN), played())
            HostMain.run("location SKYBLOCK hub")
            // In the hub both options are still on, yet nothing is muted.
            assertEquals(sounds, played())
        } finally {
            filters.muteEndermanScreams = false
            filters.muteEndermen = false
            HostMain.leave()
        }
    }
}

/*
 * Checks that the profile's game mode is read from the profile chat line, and that a line with no
 * known mode clears it.
 */
package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.core.SkyBlockProfile
import kotlin.test.assertEquals
import kotlin.test.assertNull
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class SkyBlockAPITest {
    @Test
    fun `the profile's game mode from its chat line`() {
        TestHost.start()
        HostMain.chat("§aYou are playing on profile: §eZucchini§b (☀ Stranded)")
        assertEquals(SkyBlockProfile.STRANDED, SkyBlockAPI.profileType)
        HostMain.chat("§aYou are playing on profile: §eApple§b (Co-op)")
        // A Co-op profile line gives no game mode and clears the Stranded value set just before.
        assertNull(SkyBlockAPI.profileType)
    }
}

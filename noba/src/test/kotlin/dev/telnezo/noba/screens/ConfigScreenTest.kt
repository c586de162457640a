/*
 * Drives the mod's screens through the test host's text commands, from the mod list to the main
 * screen and on to the Lattice config screen. Options are clicked inside two category pages, and
 * closes lead back to the main screen. The new values are then checked in memory and in the
 * written JSON files. The end puts back the values it touched and saves both files again.
 */
package dev.telnezo.noba.screens

import com.moulberry.lattice.LatticeConfigScreen
import dev.telnezo.noba.Noba
import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.ui.UISettings
import kotlin.io.path.readText
import kotlin.test.assertContains
import kotlin.test.assertIs
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class ConfigScreenTest {
    @Test
    fun `ModMenu opens the main screen, its config button the config screen, toggled options are saved on close, UISettings too`() {
        TestHost.start()
        // The Coralot Timer click must flip this from false to true; a true start would end false
        // and fail the later check.
        NobaConfig.galatea.coralotTimer = false
        NobaConfig.crimsonIsle.minibossTimers.enabled = true
        HostMain.run("modmenu")
        assertIs<NobaMainScreen>(Minecraft.getInstance().screen)
        HostMain.run("click Open Config")
        assertIs<LatticeConfigScreen>(Minecraft.getInstance().screen)

        HostMain.run("click Galatea")
        HostMain.run("click Coralot Timer")
        HostMain.run("close")
        HostMain.run("click Crimson Isle")
        HostMain.run("click Miniboss Timers")
        HostMain.run("click Text Shadow")
        HostMain.run("close")
        HostMain.run("close")
        HostMain.run("close")
        assertIs<NobaMainScreen>(Minecraft.getInstance().screen)
        assertTrue(NobaConfig.galatea.coralotTimer)
        // This reads the file on disk, so it passes only if closing wrote the change, not just set
        // the field.
        assertContains(Noba.CONFIG_DIR.resolve("config.json").readText(), "\"coralotTimer\": true")
        assertContains(Noba.CONFIG_DIR.resolve("ui.json").readText(), "\"textShadow\": false")
        HostMain.run("close")
        NobaConfig.galatea.coralotTimer = false
        NobaConfig.crimsonIsle.minibossTimers.enabled = false
        UISettings.minibossTimers.textShadow = true
        NobaConfig.save()
        UISettings.save()
    }
}

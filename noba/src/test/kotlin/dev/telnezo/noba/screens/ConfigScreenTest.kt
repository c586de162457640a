package dev.telnezo.noba.screens

import com.moulberry.lattice.LatticeConfigScreen
import dev.telnezo.noba.Noba
import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import kotlin.io.path.readText
import kotlin.test.assertContains
import kotlin.test.assertIs
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class ConfigScreenTest {
    @Test
    fun `ModMenu opens the main screen, its config button the config screen, a toggled option is saved on close`() {
        TestHost.start()
        NobaConfig.galatea.coralotTimer = false
        HostMain.run("modmenu")
        assertIs<NobaMainScreen>(Minecraft.getInstance().screen)
        HostMain.run("click Open Config")
        assertIs<LatticeConfigScreen>(Minecraft.getInstance().screen)

        HostMain.run("click Galatea")
        HostMain.run("click Coralot Timer")
        HostMain.run("close")
        HostMain.run("close")
        assertIs<NobaMainScreen>(Minecraft.getInstance().screen)
        assertTrue(NobaConfig.galatea.coralotTimer)
        assertContains(Noba.CONFIG_DIR.resolve("config.json").readText(), "\"coralotTimer\": true")
        HostMain.run("close")
        NobaConfig.galatea.coralotTimer = false
        NobaConfig.save()
    }
}

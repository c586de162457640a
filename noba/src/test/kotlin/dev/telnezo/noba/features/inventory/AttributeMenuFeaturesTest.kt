/*
 * With quick search on, the test middle-clicks a shard slot twice and a plain slot once in the
 * Attribute Menu. It captures standard output and ticks until a Bazaar command is printed.
 */
package dev.telnezo.noba.features.inventory

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.assertContains
import kotlin.test.assertFalse
import net.minecraft.client.Minecraft
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class AttributeMenuFeaturesTest {
    @Test
    fun `a middle click on a shard searches the Bazaar for it, once within the cooldown`() {
        TestHost.start()
        HostMain.join("hypixel")
        HostMain.run("location SKYBLOCK hub")
        NobaConfig.hunting.attributeMenu.quickSearch = true
        HostMain.run("open Attribute Menu 6")
        // The search term comes out as Tiamat Shard, without the (L4) suffix on the Source lore
        // line.
        HostMain.run("slot 10 prismarine_shard {} Tiamat|Source: Tiamat Shard (L4)")
        HostMain.run("slot 11 stone {} Stone")
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true))
        try {
            // Button 2 is the middle button.
            listOf("click 10 2", "click 10 2", "click 11 2").forEach(HostMain::run)
            // queued commands go out on ticks, one per cooldown
            repeat(30) { if("/bz" !in out.toString()) HostMain.run("tick").also { Thread.sleep(50) } }
        } finally {
            System.setOut(stdout)
        }
        val printed = out.toString()
        assertContains(printed, "[server] command: /bz Tiamat Shard")
        // Nothing after the first /bz may contain another /bz, so two clicks give one search.
        assertFalse(printed.substringAfter("/bz Tiamat Shard").contains("/bz"))
        // the second click comes within the cooldown and reaches the screen; a plain item's middle click does too
        assertContains(printed, "slot 10 button 2")
        assertContains(printed, "slot 11 button 2")
        NobaConfig.hunting.attributeMenu.quickSearch = false
        // Closing the screen keeps the Attribute Menu from staying open after the test.
        Minecraft.getInstance().setScreen(null)
        HostMain.leave()
    }
}

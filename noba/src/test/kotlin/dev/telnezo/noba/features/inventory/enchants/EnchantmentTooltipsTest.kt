/*
 * Checks the rewritten enchantment tooltips end to end through the test host. Before each test the
 * host joins a server, sets the SkyBlock hub location, gives each of the four tiers a distinct
 * colour and opens a chest. Each test then puts an item in slot 0, hovers it, and compares the
 * tooltip lines the host prints. After each test, the options that tests change are reset, the
 * screen is closed and the host leaves, so no setting carries over into the next test.
 */
package dev.telnezo.noba.features.inventory.enchants

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.utils.NobaColor
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.assertEquals
import net.minecraft.client.Minecraft
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class EnchantmentTooltipsTest {
    /**
     * The getter reads the config section afresh on every access rather than holding a copy.
     */
    private val config get() = NobaConfig.inventory.enchantmentTooltips

    @BeforeEach
    fun start() {
        TestHost.start()
        repeat(500) { if(!RepoManager.FIRST_LOAD.isCompleted) HostMain.tick(1).also { Thread.sleep(5) } }
        HostMain.join("hypixel")
        HostMain.run("location SKYBLOCK hub")
        // With every tier in its own colour, the expected strings show which tier each enchantment
        // landed in: red for max, gold for good, blue for average and gray for bad.
        config.apply { modifyTooltips = true; maxColor = NobaColor.RED; goodColor = NobaColor.GOLD; averageColor = NobaColor.BLUE; badColor = NobaColor.GRAY }
        HostMain.run("open Chest 1")
    }

    @AfterEach
    fun end() {
        config.apply { modifyTooltips = false; showStackingProgress = false; displayMode = EnchantmentDisplayMode.NORMAL }
        Minecraft.getInstance().setScreen(null)
        HostMain.leave()
    }

    /**
     * Puts the item spec (item id, custom data JSON, name, and lore lines separated by pipes) into
     * slot 0, captures stdout while hovering, and keeps only the lines tagged "[tooltip] ", with
     * the tag removed.
     */
    private fun hover(item: String): List<String> {
        HostMain.run("slot 0 $item")
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true))
        // The finally block restores the real stdout even when the hover throws, so later output
        // is not lost.
        try { HostMain.run("hover 0") } finally { System.setOut(stdout) }
        return out.toString().lines().filter { it.startsWith("[tooltip] ") }.map { it.removePrefix("[tooltip] ") }
    }

    @Test
    fun `a weapon's enchantments are recoloured by tier, three a line above five, with stacking progress and the missing ones`() {
        config.showStackingProgress = true
        // Seven enchantments is more than five, so they are laid out three to a line (3, 3, 1) in
        // lore order; Champion's 123,456 xp is shown as 123.5k out of 250k.
        val lines = hover("""diamond_sword {"id":"HYPERION","enchantments":{"ultimate_wise":5,"sharpness":7,"critical":6,"giant_killer":5,"looting":2,"champion":3,"vampirism":6},"champion_combat_xp":123456} §6Hyperion|§7Damage: §c+260||§d§lUltimate Wise V§9, §9Champion III§9, §9Critical VI|§9Giant Killer V§9, §9Looting II§9, §9Sharpness VII|§9Vampirism VI||§6§lLEGENDARY DUNGEON SWORD""")
        assertEquals(listOf(
            "§6Hyperion", "§7Damage: §c+260", "",
            "§d§lUltimate Wise V§9, Champion III§r §8(123.5k/250k)§9, §6Critical VI",
            "§6Giant Killer V§9, §7Looting II§9, §cSharpness VII",
            "§cVampirism VI",
            "", "§9Missing Enchantments:",
            // the ultimates and Sharpness's conflicts (Smite, Bane of Arthropods) are left out
            "§7Ender Slayer, Execute, Fire Aspect", "§7First Strike, Scavenger",
            "", "§6§lLEGENDARY DUNGEON SWORD",
        ), lines)
    }

    @Test
    fun `the display mode lays them out, and a book with one enchantment keeps its description`() {
        // In normal mode each enchantment gets its own line, and Critical IV's description line is
        // dropped from the output.
        val sword = """diamond_sword {"id":"ASPECT_OF_THE_END","enchantments":{"sharpness":5,"critical":4}} §9Aspect of the End||§9Critical IV|§7Increases critical damage.|§9Sharpness V||§9§lRARE SWORD"""
        // The nine missing enchantments are listed three to a line, followed by the blank line and
        // the rarity line.
        val missing = listOf("", "§9Missing Enchantments:", "§7Champion, Ender Slayer, Execute",
            "§7Fire Aspect, First Strike, Giant Killer", "§7Looting, Scavenger, Vampirism", "", "§9§lRARE SWORD")
        // Sharpness V stands at its good threshold (5), so it takes the good colour
        assertEquals(listOf("§9Aspect of the End", "", "§7Critical IV", "§6Sharpness V") + missing, hover(sword))
        // Compact mode puts both enchantments on one line, joined by a "§9, " separator.
        config.displayMode = EnchantmentDisplayMode.COMPACT
        assertEquals(listOf("§9Aspect of the End", "", "§7Critical IV§9, §6Sharpness V") + missing, hover(sword))
        // A book holding a single enchantment keeps its description line, and Sharpness VI takes
        // the good colour.
        assertEquals(listOf("§fEnchanted Book", "§6Sharpness VI", "§7Increases melee damage.", "", "§fCOMMON"),
            hover("""book {"id":"ENCHANTED_BOOK","enchantments":{"sharpness":6}} §fEnchanted Book|§9Sharpness VI|§7Increases melee damage.||§fCOMMON"""))
    }
}

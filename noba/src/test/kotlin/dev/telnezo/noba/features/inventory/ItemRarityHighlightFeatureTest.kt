/*
 * The test fills a chest in the hub with a legendary Hyperion, a divine book and plain stone. It
 * draws each slot through ContainerItemDrawEvent and reads back the calls that
 * GuiGraphicsExtractor recorded.
 */
package dev.telnezo.noba.features.inventory

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent
import dev.telnezo.noba.events.render.items.ItemDrawEvent
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class ItemRarityHighlightFeatureTest {
    @Test
    fun `SkyBlock items get their rarity's colour behind the slot, other items none`() {
        TestHost.start()
        HostMain.join("hypixel")
        HostMain.run("location SKYBLOCK hub")
        NobaConfig.inventory.itemRarityHighlight.enabled = true
        HostMain.run("open Chest 1")
        HostMain.run("""slot 0 diamond_sword {"id":"HYPERION"} Hyperion|§6§lLEGENDARY SWORD""")
        HostMain.run("""slot 1 book {"id":"ENCHANTED_BOOK"} Book|§b§lDIVINE""")
        HostMain.run("slot 2 stone {} Stone")
        val screen = Minecraft.getInstance().screen as AbstractContainerScreen<*>

        val drawn = (0..2).map { i ->
            val graphics = GuiGraphicsExtractor(100, 100)
            // The empty lambda draws nothing itself, so drawn holds only what listeners add around
            // it.
            with(ItemDrawEvent) { ContainerItemDrawEvent(screen.title, screen.menu.slots[i]).wrapRender(graphics, 0, 0) {} }
            graphics.drawn
        }
        // LEGENDARY tints the circle sprite gold, FFAA00.
        assertEquals(listOf("sprite noba:item_rarity_highlight/circle at 0,0 size 16x16 #FFFFAA00"), drawn[0])
        // DIVINE tints it aqua, 55FFFF.
        assertEquals(listOf("sprite noba:item_rarity_highlight/circle at 0,0 size 16x16 #FF55FFFF"), drawn[1])
        // Stone has no SkyBlock id, so nothing is drawn behind it.
        assertTrue(drawn[2].isEmpty())
        NobaConfig.inventory.itemRarityHighlight.enabled = false
        screen.onClose()
        HostMain.leave()
    }
}

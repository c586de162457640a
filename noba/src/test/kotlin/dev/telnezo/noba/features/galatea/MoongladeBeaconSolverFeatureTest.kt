/*
 * The test opens the Tune Frequency menu on foraging_2 with color and speed control items. It
 * moves a red pane one slot every 45 server ticks as inventory updates report it, then draws the
 * two control slots through ContainerItemDrawEvent. Each control slot should get a fill and the
 * number of clicks still needed. Repo loading must finish first. The menu is closed through
 * InventoryCloseEvent and the screen before the option is turned off.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.hypixel.ServerTickEvent
import dev.telnezo.noba.events.inventory.InventoryCloseEvent
import dev.telnezo.noba.events.inventory.InventoryOpenEvent
import dev.telnezo.noba.events.inventory.InventoryUpdateEvent
import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent
import dev.telnezo.noba.events.render.items.ItemDrawEvent
import dev.telnezo.noba.repo.RepoManager
import kotlin.test.assertEquals
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class MoongladeBeaconSolverFeatureTest {
    @Test
    fun `the tune frequency menu marks the control slots and shows the clicks still needed`() {
        TestHost.start()
        // The repo's islands load off-thread, finishing on the client thread's tasks
        repeat(200) { if(!RepoManager.FIRST_LOAD.isCompleted) HostMain.tick(1).also { Thread.sleep(10) } }
        NobaConfig.galatea.moongladeBeaconSolver.enabled = true
        HostMain.join("hypixel")
        HostMain.run("location SKYBLOCK foraging_2")
        HostMain.run("open Tune Frequency 6")
        HostMain.run("slot 46 stone {} Color|Current color: White")
        HostMain.run("slot 48 stone {} Speed|Current speed: 4")
        val screen = Minecraft.getInstance().screen as AbstractContainerScreen<*>
        // Slot 0's container is the menu's chest container, and the test writes panes into it
        // directly.
        val container = screen.menu.slots[0].container
        // The red pane moves one slot every 45 server ticks (speed 2), as the inventory and tick packets report it
        container.setItem(10, ItemStack(Items.RED_STAINED_GLASS_PANE))
        InventoryOpenEvent.EVENT.dispatch(InventoryOpenEvent(screen.title, container))
        for(slot in 11..12) {
            repeat(45) { ServerTickEvent.EVENT.dispatch(ServerTickEvent()) }
            // The old slot is cleared before the next one is filled, so each update shows exactly
            // one pane in the row.
            container.setItem(slot - 1, ItemStack.EMPTY)
            container.setItem(slot, ItemStack(Items.RED_STAINED_GLASS_PANE))
            InventoryUpdateEvent.EVENT.dispatch(InventoryUpdateEvent(screen.title, container))
        }

        // As the slot draw mixin reports the control slots: White to Red is 12 clicks, speed 4 to 2 is 3
        val drawn = listOf(46, 48).map { slot ->
            GuiGraphicsExtractor(100, 100).also { graphics ->
                with(ItemDrawEvent) { ContainerItemDrawEvent(screen.title, screen.menu.slots[slot]).wrapRender(graphics, 0, 0) {} }
            }.drawn
        }
        // The fill covers the whole 16 by 16 slot, and the count's x differs with its text: 5 for
        // 12, 11 for 3.
        assertEquals(listOf("fill 0,0 to 16,16 #FFFF5555", "text \"12\" at 5,9 #FFFFFFFF"), drawn[0])
        assertEquals(listOf("fill 0,0 to 16,16 #FFFF5555", "text \"3\" at 11,9 #FFFFFFFF"), drawn[1])
        InventoryCloseEvent.EVENT.dispatch(InventoryCloseEvent(screen.title, container))
        screen.onClose()
        NobaConfig.galatea.moongladeBeaconSolver.enabled = false
        HostMain.leave()
    }
}

/*
 * Follows a backpack page from the moment it is closed, through its preview, to its saved file.
 * Dispatching InventoryCloseEvent with the page's contents fills Storage. A tooltip draw event
 * over the storage menu slot then draws a preview of that page instead of the normal tooltip.
 * Firing the client-stopping event writes Storage to the profile's storage.nbt, which is then read
 * back with the same codec. Each step depends on the previous one having run.
 */
package dev.telnezo.noba.features.inventory.storage

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.events.inventory.InventoryCloseEvent
import dev.telnezo.noba.events.render.ItemTooltipDrawEvent
import dev.telnezo.noba.storage.backend.nbt.NbtCodecStorageBackend
import dev.telnezo.noba.storage.impl.ProfileDataStore
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.SimpleContainer
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class BackpackPreviewTest {
    @Test
    fun `a closed backpack page is stored, previewed over its storage slot and read back after a restart`() {
        TestHost.start()
        HostMain.join("hypixel")
        HostMain.run("location SKYBLOCK hub")
        // As InventoryAPI reports a closed page: the first row is the menu's own, the rest the backpack's items
        val page = SimpleContainer(18).apply { setItem(9, ItemStack(Items.byId("diamond"), 3)) }
        InventoryCloseEvent.EVENT.dispatch(InventoryCloseEvent(Component.literal("Jumbo Backpack (Slot #1)"), page))
        assertEquals("diamond", Storage[9]!!.items[0].item.id)

        // As the tooltip mixin reports the hovered backpack (slot 27) of the storage menu
        HostMain.run("open Storage 6")
        HostMain.run("slot 27 chest {} Jumbo Backpack")
        val screen = Minecraft.getInstance().screen as AbstractContainerScreen<*>
        val graphics = GuiGraphicsExtractor(400, 300)
        // A true return means the default tooltip was canceled in favour of the preview; 20 and 40
        // are the mouse position passed with the event.
        val canceled = ItemTooltipDrawEvent.EVENT.dispatch(ItemTooltipDrawEvent(screen, screen.font, graphics, screen.menu.slots[27], 20, 40))
        assertTrue(canceled)
        // graphics.drawn records every draw call as text, in order, so this comparison pins both
        // the layout and the order of the two textures and the title.
        assertEquals(listOf(
            "texture minecraft:textures/gui/container/generic_54.png at 28,24 size 176x35 from 0.0,0.0",
            "texture minecraft:textures/gui/container/generic_54.png at 28,59 size 176x7 from 0.0,215.0",
            "text \"Jumbo Backpack (Slot #1)\" at 36,30 #FF404040",
        ), graphics.drawn)
        screen.onClose()

        // Invoking the stopping event runs the save; the backend below reads the file directly,
        // independent of the Storage held in memory.
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(Minecraft.getInstance())
        // The features.inventory Storage is named in full here, which tells it apart from the
        // Storage in this test's own package used above.
        val saved = NbtCodecStorageBackend(dev.telnezo.noba.features.inventory.Storage.STORAGE_CODEC)
            .load(ProfileDataStore.file(SkyBlockAPI.currentProfile, "storage.nbt"))
        // Empty slots are filtered out; the stack's toString gives its count followed by its item
        // id.
        assertEquals(listOf("3 minecraft:diamond"), saved[9]!!.items.filterNot { it.isEmpty }.map { it.toString() })
        HostMain.leave()
    }
}

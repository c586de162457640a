/*
 * Caches the contents of SkyBlock ender chest pages and backpacks when their menus close, and
 * draws a cached page as a tooltip over its slot in the storage menu. All paths share one index
 * space in Storage: ender chest pages take 0–8 and backpacks take 9 onward, so the title parser,
 * the slot mapper and the chat handler must keep the same offset. A backpack-removed chat message
 * clears that entry.
 */
package dev.telnezo.noba.features.inventory.storage

import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.InventoryConfig
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.events.inventory.InventoryCloseEvent
import dev.telnezo.noba.events.render.ItemTooltipDrawEvent
import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent
import dev.telnezo.noba.events.render.items.ItemDrawEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.CommonPatterns
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.text.cleaned
import dev.telnezo.noba.utils.render.screen.drawTexture
import dev.telnezo.noba.utils.render.screen.renderItemWithEvent

import net.minecraft.client.gui.Font
import net.minecraft.resources.Identifier
import net.minecraft.world.entity.player.Inventory

object BackpackPreview {
    private val TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png")

    private val CONTAINER_NAME by Repo.string("storage.container", "Storage")
    private val BACKPACK_REMOVED_REGEX by Repo.regex("storage.backpack_removed", "^Removed backpack from slot (?<slot>\\d+)!$")

    private inline val config: InventoryConfig get() = NobaConfig.inventory

    /**
     * Gates caching and previews only; onItemDraw does not check it.
     */
    private val enabled: Boolean
        get() = config.backpackPreview != BackpackPreviewMode.NEVER && SkyBlockAPI.inSkyBlock()

    init {
        InventoryCloseEvent.EVENT.register(::onInventoryClose)
        ItemDrawEvent.register(::onItemDraw)
        ItemTooltipDrawEvent.EVENT.register(::onTooltipDraw)
        ChatMessageReceiveEvent.EVENT.register(::onChatMessage)
    }

    /**
     * Only titles that parse as a storage page are cached, and each stack is copied so the
     * snapshot stays fixed after the menu closes.
     */
    private fun onInventoryClose(event: InventoryCloseEvent) {
        if(!enabled) return

        val title = event.cleanedTitle
        val index = getStorageIndex(title) ?: return

        // skip the first 9 slots, which are not part of the stored contents
        val items = event.inventory.drop(9)
            .map { it.copy() }

        Storage[index] = Storage.Container(title, items)
    }

    /**
     * Hides stack counts on every item drawn in the storage menu when hideStorageSlotNumbers is
     * set.
     */
    private fun onItemDraw(event: ItemDrawEvent) {
        if(event !is ContainerItemDrawEvent) return
        if(event.containerName != CONTAINER_NAME) return
        if(config.hideStorageSlotNumbers) {
            event.showStackSize = false
        }
    }

    private fun onTooltipDraw(event: ItemTooltipDrawEvent) {
        if(!enabled) return
        if(!config.backpackPreview.shouldPreview()) return

        if(event.screen.title.string.cleaned != CONTAINER_NAME) return
        // Skips the player's own inventory slots so only the menu's slots are mapped.
        if(event.slot.container is Inventory) return

        val index = getStorageIndex(event.slot.containerSlot) ?: return
        val container = Storage[index] ?: return

        // Whole rows only: 27 cached items give 3 rows.
        val rows = container.items.size / 9

        // make the tooltip cover up the vanilla tooltip
        event.cancel()

        val graphics = GuiGraphics(event.graphics)
        // The panel is 176 pixels wide plus an 8 pixel gap; if it would reach the right edge of
        // the screen, it is drawn to the left of the cursor instead.
        val x = if (event.mouseX + 184 >= event.screen.width) event.mouseX - 184 else event.mouseX + 8
        val y = (event.mouseY - 16).coerceAtLeast(0)

        graphics.pose.pushMatrix()
        // For 3 rows the body is 17 + 54 = 71 pixels tall, and the 7 pixel bottom border taken
        // from v 215 starts at y + 71.
        graphics.drawTexture(TEXTURE, x, y, 176, 17 + rows * 18, 0f, 0f, 256, 256)
        graphics.drawTexture(TEXTURE, x, y + 17 + rows * 18, 176, 7, 0f, 215f, 256, 256)

        graphics.text(event.font as Font, container.name, x + 8, y + 6, NobaColor.Opaque(NobaColor(0x404040)).argb, false)

        // Nine items per row on an 18 pixel grid: index 10 is column 1, row 1, drawn at x + 26, y
        // + 36.
        container.items.forEachIndexed { i, stack ->
            val x = x + i % 9 * 18 + 8
            val y = y + i / 9 * 18 + 18

            graphics.renderItemWithEvent(stack, event.font as Font, x, y, source = "storage_preview")
        }

        graphics.pose.popMatrix()
    }

    private fun onChatMessage(event: ChatMessageReceiveEvent) {
        val groups = BACKPACK_REMOVED_REGEX.matchEntire(event.cleaned)?.groups ?: return

        // backpacks are stored after the 9 ender chest pages
        val index = groups["slot"]?.value?.toIntOrNull()?.let { it + 8 } ?: return

        // Stops a stale preview for the emptied slot; chat slot 3 clears index 11, the same index
        // "Backpack" page 3 maps to.
        Storage[index] = null
    }

    /**
     * Ender Chest page 1 maps to 0 and page 9 to 8; a type containing Backpack with page 1 maps to
     * 9.
     */
    private fun getStorageIndex(title: String): Int? {
        val groups = CommonPatterns.STORAGE_REGEX.matchEntire(title)?.groups ?: return null

        val type = groups["type"]?.value ?: return null
        val page = groups["page"]?.value?.toInt() ?: return null

        return when {
            type == "Ender Chest" -> page - 1
            type.contains("Backpack") -> page + 8

            else -> null
        }
    }

    /**
     * Slots 9–17 give ender chest indices 0–8; slots 27–44 give backpack indices 9–26, so slot 27
     * is backpack 1.
     */
    private fun getStorageIndex(slot: Int): Int? = when {
        slot in 9 until 18 -> slot - 9
        slot in 27 until 45 -> slot - 18

        else -> null
    }
}

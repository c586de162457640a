/*
 * Draws a rarity-coloured background shape behind SkyBlock items. The object registers onItemDraw
 * with ItemDrawEvent. For each drawn stack, onItemDraw resolves the SkyBlock item, skips stained
 * glass panes in storage views, and queues a renderer that draws before the item. Shape and
 * opacity are read from config only when the renderer draws.
 */
package dev.telnezo.noba.features.inventory

import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.render.items.ContainerItemDrawEvent
import dev.telnezo.noba.events.render.items.ItemDrawEvent
import dev.telnezo.noba.events.render.items.ModItemDrawEvent
import dev.telnezo.noba.utils.CommonPatterns
import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.NobaColor.Companion.withAlpha
import dev.telnezo.noba.utils.items.ItemUtils
import dev.telnezo.noba.utils.render.NobaTexture
import dev.telnezo.noba.utils.render.screen.drawGuiTexture
import net.minecraft.client.gui.Font
import dev.telnezo.noba.screens.util.GuiGraphics
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

private val CIRCLE_TEXTURE: NobaTexture = NobaTexture("textures/gui/sprites/item_rarity_highlight/circle.png", 16, 16)
private val OUTER_CIRCLE_TEXTURE: NobaTexture = NobaTexture("textures/gui/sprites/item_rarity_highlight/outer_circle.png", 16, 16)
private val SQUARE_TEXTURE: NobaTexture = NobaTexture("textures/gui/sprites/item_rarity_highlight/square.png", 16, 16)
private val OUTER_SQUARE_TEXTURE: NobaTexture = NobaTexture("textures/gui/sprites/item_rarity_highlight/outer_square.png", 16, 16)

object ItemRarityHighlightFeature {
    private val config get() = NobaConfig.inventory.itemRarityHighlight
    // Needs both the config toggle and being in SkyBlock, and is checked again on every access.
    private val enabled get() = NobaConfig.inventory.itemRarityHighlight.enabled && SkyBlockAPI.inSkyBlock()

    // Registration runs only when the object is first accessed.
    init {
        ItemDrawEvent.register(::onItemDraw)
    }

    private fun onItemDraw(event: ItemDrawEvent) {
        if (!enabled) return

        val item = ItemUtils.getAsSkyBlockItem(event.stack) ?: return

        // Container draws check the container name, and mod draws count as storage only for the
        // "storage_preview" source. Any other event type never counts as storage.
        val isInStorage = if (event is ContainerItemDrawEvent) {
            isInStorage(event)
        } else if (event is ModItemDrawEvent) {
            event.source == "storage_preview"
        } else false
        // Inside storage views, items with ids starting with STAINED_GLASS_PANE get no background.
        if (isInStorage && item.id.startsWith("STAINED_GLASS_PANE")) return

        // A rarity with no colour gets no highlight.
        val color = item.rarity.color ?: return

        event.renderBefore(object : ItemDrawEvent.SlotRenderer {
            override fun draw(graphics: GuiGraphics, font: Font, x: Int, y: Int) {
                val texture = NobaConfig.inventory.itemRarityHighlight.shape.texture
                graphics.drawGuiTexture(texture, x, y, color.withAlpha(NobaConfig.inventory.itemRarityHighlight.opacity))
            }
        })
    }

    private fun isInStorage(event: ContainerItemDrawEvent): Boolean {
        // The player's own inventory is never storage, whatever its title.
        if (event.container is Inventory) return false
        if (event.containerName == null) return false
        return CommonPatterns.STORAGE_REGEX.matches(event.containerName)
    }

    // The display key comes from the lowercased name, so OUTER_SQUARE becomes
    // noba.label.itemBackgroundShape.outer_square.
    enum class ItemBackgroundShape(val texture: NobaTexture) : NameableEnum {
        CIRCLE(CIRCLE_TEXTURE),
        OUTER_CIRCLE(OUTER_CIRCLE_TEXTURE),
        SQUARE(SQUARE_TEXTURE),
        OUTER_SQUARE(OUTER_SQUARE_TEXTURE);

        override val displayName: Component
            get() = Component.translatable("noba.label.itemBackgroundShape.${name.lowercase()}")
    }
}

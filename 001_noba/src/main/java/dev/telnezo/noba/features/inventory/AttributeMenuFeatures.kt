/*
 * Adds two helpers to the container whose cleaned title equals the repo-supplied attribute menu
 * name, active only in SkyBlock and each gated by the attribute menu config. When such a screen
 * opens, a click listener is attached; on the configured gesture it reads the hovered item's shard
 * source line and opens a bazaar search for that shard, at most once per 0.3 seconds. Tooltips in
 * the same menu get bazaar costs appended to the two syphon lines, a note naming the price source
 * that Ctrl toggles, and a hint about the search gesture.
 */
package dev.telnezo.noba.features.inventory

import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.skyblock.BazaarAPI
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.core.Attribute
import dev.telnezo.noba.events.render.ModifyItemTooltipEvent
import dev.telnezo.noba.events.utils.screens.ScreenInitEvent
import dev.telnezo.noba.events.utils.screens.ScreenMouseButtonEvent
import dev.telnezo.noba.mixins.accessors.AbstractContainerScreenAccessor
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.NumberUtils.toAbbreviatedString
import dev.telnezo.noba.utils.TimeUtils
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.hypixel.HypixelCommands
import dev.telnezo.noba.utils.items.ItemUtils.stringLines
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.InventoryUtils
import dev.telnezo.noba.utils.mc.text.cleaned
import dev.telnezo.noba.utils.mc.text.toText

import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents
import net.minecraft.ChatFormatting
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.core.component.DataComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.world.item.Items
import net.minecraft.world.item.component.ItemLore

object AttributeMenuFeatures {
    private val CONTAINER_NAME by Repo.string("attribute_menu.container", "Attribute Menu")
    private val LEFT_CLICK_LINE by Repo.string("attribute_menu.left_click", "Left-Click to open!")

    // language=RegExp
    private val SHARD_NAME_REGEX by Repo.regex("attribute_menu.shard_name", """^Source: (?<name>.+?) Shard \((?<id>[CUREL]\d+)\)$""")

    // language=RegExp
    private val SYPHON_TO_LEVEL_REGEX by Repo.regex("attribute_menu.syphon_to_level", """^Syphon (?<remaining>\d+) shards? to (?:level up|unlock)!$""")

    // language=RegExp
    private val SYPHON_TO_MAX_REGEX by Repo.regex("attribute_menu.syphon_to_max", """^Syphon (?<remaining>\d+) (?:more|shards) to max!$""")

    private val config get() = NobaConfig.hunting.attributeMenu

    /**
     * Starting in the distant past means the first search is never throttled; the value only moves
     * when a search actually runs.
     */
    private var lastClick = Instant.DISTANT_PAST

    init {
        ScreenEvents.AFTER_INIT.register { client, screen, scaledWidth, scaledHeight ->
            val event = ScreenInitEvent(client, screen, scaledWidth, scaledHeight)
            // Only container screens can carry slots, so other screens are skipped before the
            // title check.
            if(event.screen !is AbstractContainerScreen<*>) return@register

            // A failure here is logged and swallowed, so the screen still opens without the
            // listener.
            try {
                val screenName = event.screen.title.string.cleaned
                if(screenName == CONTAINER_NAME) {
                    // Fabric ties this listener to this one screen instance, so it disappears when
                    // the menu closes and is attached again on every reopen.
                    ScreenMouseEvents.allowMouseClick(event.screen)
                        .register(AttributeMenuClickListener(AttributeMenuFeatures))
                }
            } catch(ex: Throwable) {
                ErrorLogging.log("Failed to execute screen creation listener", ex)
            }
        }

        ModifyItemTooltipEvent.register(::modifyTooltip)
    }

    /**
     * Returning true lets the click reach the game; only a successful search returns false, so the
     * normal slot click is not also performed.
     */
    internal fun onButtonPress(event: ScreenMouseButtonEvent<AbstractContainerScreen<*>>): Boolean {
        if(!config.quickSearch) return true
        if(!SkyBlockAPI.inSkyBlock()) return true
        if(!config.searchMode.shouldSearch(event)) return true

        val diff = TimeUtils.elapsedSince(lastClick)
        // A second gesture 0.2 seconds after a search falls through here and is handled as an
        // ordinary click.
        if(diff < 0.3.toDuration(DurationUnit.SECONDS)) return true

        val hoveredSlot = (event.screen as AbstractContainerScreenAccessor).hoveredSlot ?: return true
        if(!hoveredSlot.isActive || !hoveredSlot.hasItem()) return true

        val stack = hoveredSlot.item
        val lore = stack.getOrDefault(DataComponents.LORE, ItemLore.EMPTY)
        // A hovered item without a shard source line passes the click on; only items with a matching
        // line open the bazaar.
        val shardNameLine = lore.stringLines.firstNotNullOfOrNull { SHARD_NAME_REGEX.matchEntire(it) } ?: return true
        // Trimming strips stray spaces from the captured name, so a name of "Foo" becomes the
        // search "Foo Shard".
        val shardName = shardNameLine.groups["name"]?.value?.trim() ?: return true
        HypixelCommands.SkyBlock.bazaar("$shardName Shard")
        lastClick = Clock.System.now()
        return false
    }

    private fun modifyTooltip(event: ModifyItemTooltipEvent) {
        if(!SkyBlockAPI.inSkyBlock()) return
        // The tooltip check uses the currently open inventory's name, independent of the click
        // listener registered at screen init.
        if(InventoryUtils.getInventoryName() != CONTAINER_NAME) return
        if(event.item.isEmpty) return
        if(event.item.item == Items.BLACK_STAINED_GLASS_PANE) return

        // Cost lines go in first, and the hint locates its anchor by text rather than by index, so
        // these insertions cannot misplace it.
        if(config.costToUpgrade) addUpgradeCostTooltip(event)
        if(config.quickSearch) addOpenBazaarTooltip(event)
    }

    /**
     * If a regex matches more than once, its last match wins. A missing capture group exits the
     * whole function, and all five values must be found, so an item lacking either syphon line
     * gets no changes.
     */
    private fun addUpgradeCostTooltip(lines: MutableList<Component>) {
        var attribute: Attribute? = null
        var levelUpIdx: Int? = null
        var levelUpRemaining: Int? = null
        var maxIdx: Int? = null
        var maxRemaining: Int? = null

        for((i, line) in lines.withIndex()) {
            val cleaned = line.string.cleaned
            SHARD_NAME_REGEX.matchEntire(cleaned)?.let {
                attribute = Attribute.getById(it.groups["id"]?.value ?: return)
            }
            SYPHON_TO_LEVEL_REGEX.matchEntire(cleaned)?.let {
                levelUpRemaining = it.groups["remaining"]?.value?.toInt() ?: return
                levelUpIdx = i
            }
            SYPHON_TO_MAX_REGEX.matchEntire(cleaned)?.let {
                maxRemaining = it.groups["remaining"]?.value?.toInt() ?: return
                maxIdx = i
            }
        }

        val attr = attribute ?: return
        val levelUpQty = levelUpRemaining ?: return
        val levelUpIndex = levelUpIdx ?: return
        val maxQty = maxRemaining ?: return
        val maxIndex = maxIdx ?: return

        // These calls replace lines in place without changing the list size, so both recorded
        // indices stay valid until the insertions below.
        appendUpgradeCostToLine(lines, levelUpIndex, attr, levelUpQty)
        appendUpgradeCostToLine(lines, maxIndex, attr, maxQty)

        val primarySource = config.costSource
        // Holding Ctrl swaps to the alternate source; getUpgradeCost makes the same choice, so the
        // note names the source whose prices were shown.
        val activeSource = if(Client.instance.hasControlDown()) primarySource.alternateSource else primarySource
        lines.add(maxIndex + 1, Component.translatable("noba.attributeMenu.currentSource", activeSource.displayName).withStyle(ChatFormatting.DARK_GRAY))
        if(!Client.instance.hasControlDown()) {
            // The hint is shown only while Ctrl is up, at maxIndex + 2, so it follows the source
            // note directly.
            lines.add(maxIndex + 2, Component.translatable("noba.attributeMenu.holdControl", activeSource.alternateSource.displayName).withStyle(ChatFormatting.DARK_GRAY))
        }
    }

    private fun addOpenBazaarTooltip(lines: MutableList<Component>) {
        // With no "Left-Click to open!" line the index is -1 and nothing is added.
        val insertAfter = lines.indexOfLast { it.string.cleaned == LEFT_CLICK_LINE }
        if(insertAfter == -1) return

        val text = Component.empty().apply {
            append(Noba.NAME)
            append(" » ".toText().withStyle(ChatFormatting.DARK_GRAY))
            append(Component.translatable("noba.attributeMenu.tooltip", config.searchMode.displayName))
            withStyle(ChatFormatting.YELLOW)
        }

        lines.add(insertAfter + 1, text)
    }

    private fun appendUpgradeCostToLine(lines: MutableList<Component>, index: Int, attribute: Attribute, quantity: Int) {
        // When no price is available, the line is left exactly as it was.
        val costComponent = getUpgradeCost(attribute, quantity) ?: return
        val line = lines[index]
        lines[index] = Component.empty().apply {
            append(line)
            append(" ")
            // The outer colour comes from the first gradient stop, while the cost number keeps its
            // own yellow style.
            append(costComponent.withColor(Noba.PREFIX_GRADIENT.first.rgb))
        }
    }

    private fun getUpgradeCost(attribute: Attribute, quantity: Int): MutableComponent? {
        // Attributes with no bazaar product get no cost text.
        val productId = attribute.bazaarProduct ?: return null

        val primarySource = config.costSource
        val source = if(Client.instance.hasControlDown()) primarySource.alternateSource else primarySource

        val cost = when(source) {
            BazaarCostSource.INSTANT_BUY -> BazaarAPI.getInstantBuyPrice(productId, quantity)
            BazaarCostSource.BUY_ORDER -> BazaarAPI.getNewBuyOrderPrice(productId, quantity)
        } ?: return null

        val costText = cost.toAbbreviatedString().toText().withStyle(ChatFormatting.YELLOW)
        return Component.translatable("noba.attributeMenu.costToBuy", costText)
    }

    enum class SearchWith : NameableEnum {
        MIDDLE_CLICK,
        SHIFT_CLICK;

        fun shouldSearch(event: ScreenMouseButtonEvent<AbstractContainerScreen<*>>) = when(this) {
            MIDDLE_CLICK -> event.isMiddleClick
            // Shift-click search needs the left button; a shift right-click does not trigger it.
            SHIFT_CLICK -> event.isLeftClick && event.isShiftHeld
        }

        override val displayName: Component
            get() = Component.translatable("noba.attributeMenu.searchWith.${name.lowercase()}")
    }

    enum class BazaarCostSource : NameableEnum {
        INSTANT_BUY,
        BUY_ORDER;

        /**
         * Each source maps to the other, so toggling twice returns the configured source.
         */
        val alternateSource get() = when(this) {
            INSTANT_BUY -> BUY_ORDER
            BUY_ORDER -> INSTANT_BUY
        }

        override val displayName: Component
            get() = Component.translatable("noba.attributeMenu.costSource.${name.lowercase()}")
    }
}

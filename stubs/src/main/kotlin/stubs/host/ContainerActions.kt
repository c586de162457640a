// The host's container actions: opening a chest-like container with the items the server put in its slots,
// hovering a slot (the tooltip as Fabric's tooltip callback leaves it), clicking a slot.
package stubs.host

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.gui.screens.inventory.ContainerScreen
import net.minecraft.core.component.DataComponents
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.DoubleTag
import net.minecraft.nbt.IntTag
import net.minecraft.nbt.LongTag
import net.minecraft.nbt.StringTag
import net.minecraft.nbt.Tag
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.ChestMenu
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.client.input.MouseButtonInfo
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.component.CustomData
import net.minecraft.world.item.component.ItemLore

object ContainerActions {
    private val client get() = Minecraft.getInstance()
    private val screen get() = client.screen as? AbstractContainerScreen<*>
    private var nextId = 1

    /** Runs one container action; false when [action] is none of them (or `click` is not on a slot). */
    fun run(action: String, arg: String): Boolean {
        when(action) {
            "open" -> open(arg.substringBeforeLast(' '), arg.substringAfterLast(' ').toInt())
            "slot" -> slot(arg)
            "hover" -> hover(arg.trim().toInt())
            "click" -> click(arg.split(' ').takeIf { it[0].toIntOrNull() != null && screen != null } ?: return false)
            else -> return false
        }
        return true
    }

    /** `open <title> <rows>`: the server opens a chest-like container of that many rows (§ codes in the title). */
    private fun open(title: String, rows: Int) {
        val player = client.player ?: return println("[host] not in a world")
        client.setScreen(ContainerScreen(ChestMenu(nextId++, Inventory(player), rows), HostMain.legacyText(title)))
    }

    /** `slot <n> <item id> <custom data JSON> <name>[|lore line...]`: the server fills slot n (§ codes in the text). */
    private fun slot(arg: String) {
        val screen = screen ?: return println("[host] no container is open")
        val (n, id, rest) = arg.split(' ', limit = 3)
        val json = rest.substring(0, jsonEnd(rest))
        val text = rest.substring(json.length).trim().split('|')
        val stack = ItemStack(Items.byId(id))
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag(Json.parseToJsonElement(json)) as CompoundTag))
        if(text[0].isNotEmpty()) stack.set(DataComponents.CUSTOM_NAME, HostMain.legacyText(text[0]))
        stack.set(DataComponents.LORE, ItemLore(text.drop(1).map(HostMain::legacyText)))
        val slot = screen.menu.slots[n.toInt()]
        slot.container.setItem(slot.index, stack)
    }

    /** `hover <slot>`: the slot's tooltip (name, then lore) after Fabric's tooltip callbacks changed it. */
    private fun hover(n: Int) {
        val screen = screen ?: return println("[host] no container is open")
        val slot = screen.menu.slots[n].also { screen.hover(it) }
        if(slot.item.isEmpty) return println("[tooltip] (empty slot $n)")
        val lines = mutableListOf<Component>(slot.item.hoverName)
        lines += slot.item.getOrDefault(DataComponents.LORE, ItemLore.EMPTY).lines
        // Only name and lore reach the callbacks; the game's tooltip also has lines from the
        // item's other components.
        ItemTooltipCallback.EVENT.invoker().getTooltip(slot.item, Item.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines)
        lines.forEach { println("[tooltip] ${ChatComponent.legacy(it)}") }
    }

    /**
     * `click <slot> [button] [shift]`: the mouse moves onto the slot and clicks (button 0 left, 1 right, 2 middle);
     * Fabric's allow-click callbacks of the screen are asked first, as the game's mouse handler does.
     */
    private fun click(args: List<String>) {
        val screen = screen!!
        val slot = screen.menu.slots[args[0].toInt()].also { screen.hover(it) }
        val event = MouseButtonEvent(screen.leftPos + slot.x + 8.0, screen.topPos + slot.y + 8.0, MouseButtonInfo(args.getOrNull(1)?.toIntOrNull() ?: 0, 0))
        client.shiftDown = "shift" in args
        try {
            // Only the allow callbacks run; Fabric's before-click and after-click callbacks are
            // not called here.
            if(ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, event)) screen.mouseClicked(event, false)
            else println("[host] click kept from the screen by a listener")
        } finally { client.shiftDown = false }
    }

    private fun jsonEnd(text: String): Int {
        var depth = 0
        text.forEachIndexed { i, c ->
            if(c == '{') depth++
            if(c == '}' && --depth == 0) return i + 1
        }
        return text.length
    }

    /** JSON to NBT: objects to compounds, whole numbers to int (long when large), other numbers to double. */
    private fun tag(json: JsonElement): Tag = when {
        json is JsonObject -> CompoundTag().also { tag -> json.forEach { (k, v) -> tag.put(k, tag(v)) } }
        json is JsonPrimitive && json.isString -> StringTag(json.content)
        json is JsonPrimitive && json.longOrNull != null -> json.longOrNull!!.let { if(it.toInt().toLong() == it) IntTag(it.toInt()) else LongTag(it) }
        json is JsonPrimitive && json.doubleOrNull != null -> DoubleTag(json.doubleOrNull!!)
        else -> StringTag(json.toString())
    }
}

// The host's screen actions: opening the mod's ModMenu screen, listing the open screen's widgets and drawn text,
// clicking a widget by its label, typing into one, pressing keys, closing, rendering.
package stubs.host

import com.terraformersmc.modmenu.api.ModMenuApi
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.ContainerObjectSelectionList
import net.minecraft.client.gui.components.CycleButton
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.components.StringWidget
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.input.CharacterEvent
import net.minecraft.client.input.KeyEvent
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.client.input.MouseButtonInfo

/**
 * Plays the host script's screen actions against whatever screen is open, dispatching each by name
 * from run; render and key fall back to WorldActions when no screen is open. Widgets are found by
 * label after a frame is rendered to place them, and this includes entries nested in selection
 * lists. Clicks land on a widget's centre, while typing first clicks near its top-left corner and
 * then sends one character event per character. Shift and control flags on the client last for one
 * call and are cleared in finally blocks.
 */
object ScreenActions {
    private val client get() = Minecraft.getInstance()
    private val keys = mapOf("esc" to 256, "escape" to 256, "enter" to 257, "tab" to 258, "backspace" to 259, "delete" to 261,
        "right" to 262, "left" to 263, "down" to 264, "up" to 265, "home" to 268, "end" to 269, "lctrl" to 341, "rctrl" to 345)

    /** Runs one screen action; false when [action] is none of them. */
    fun run(action: String, arg: String): Boolean {
        when(action) {
            "modmenu" -> modmenu(arg == "shift")
            "screen" -> print(client.screen ?: return none())
            "render" -> render(client.screen ?: return WorldActions.run(action, arg)).forEach { println("[render] $it") }
            "click" -> click(arg)
            "input" -> input(arg)
            "key" -> if(client.screen == null) WorldActions.run(action, arg) else key(arg)
            "close" -> client.screen?.method_25419() ?: none()
            else -> return false
        }
        return true
    }

    private fun none() = true.also { println("[host] no screen is open") }

    private fun modmenu(shift: Boolean) {
        val api = HostMain.entrypoints("modmenu").firstOrNull() as? ModMenuApi ?: return println("[host] no modmenu entrypoint")
        client.shiftDown = shift
        val screen = try { api.getModConfigScreenFactory().create(client.screen) } finally { client.shiftDown = false }
        client.setScreen(screen)
    }

    private fun widgets(screen: Screen) = screen.children().flatMap { (it as? ContainerObjectSelectionList<*>)?.children()?.flatMap { e -> e.children() } ?: listOf(it) }
        .filterIsInstance<AbstractWidget>().filter { it.visible }

    private fun render(screen: Screen): List<String> =
        GuiGraphicsExtractor(screen.width, screen.height).also { screen.method_25394(it, -1, -1, 0f) }.drawn

    private fun print(screen: Screen) {
        println("[screen] ${screen.title.string} (${screen.javaClass.simpleName})")
        for(widget in widgets(screen)) {
            val value = when(widget) {
                is EditBox -> " = \"${widget.getValue()}\""
                is CycleButton<*> -> " = ${widget.value}"
                else -> ""
            }
            println("[widget] ${widget.javaClass.simpleName} \"${widget.message.string}\"$value" + if(widget.active) "" else " (inactive)")
        }
        render(screen).filter { it.startsWith("text") }.forEach { println("[drawn] $it") }
    }

    /** The widget whose label is [label], else the first whose label contains it; plain text labels last. */
    private fun find(label: String): AbstractWidget? {
        client.screen?.let(::render) // a frame places the widgets first
        val widgets = widgets(client.screen ?: return null).sortedBy { it is StringWidget }
        val name = { w: AbstractWidget -> (w as? EditBox)?.shown?.takeIf { w.message.string.isEmpty() } ?: w.message.string }
        return widgets.firstOrNull { name(it).equals(label, true) } ?: widgets.firstOrNull { name(it).contains(label, true) }
    }

    private fun click(widget: AbstractWidget, x: Double, y: Double) {
        val screen = client.screen!!
        val event = MouseButtonEvent(x, y, MouseButtonInfo(0, 0))
        if(screen.mouseClicked(event, false)) screen.children().firstOrNull { it.isFocused }?.mouseReleased(event)
    }

    private fun click(label: String) {
        val widget = find(label) ?: return println("[host] no widget \"$label\"")
        println("[host] click \"${widget.message.string}\"")
        click(widget, widget.x + widget.width / 2.0, widget.y + widget.height / 2.0)
    }

    /** `input <label> <text>`: the longest leading words naming a widget are the label; the rest is typed into it. */
    private fun input(arg: String) {
        val words = arg.split(" ")
        val split = (words.size - 1 downTo 1).firstOrNull { find(words.take(it).joinToString(" ")) != null }
            ?: return println("[host] no widget in \"$arg\"")
        val widget = find(words.take(split).joinToString(" "))!!
        val text = words.drop(split).joinToString(" ")
        (widget as? EditBox)?.setValue("")
        click(widget, widget.x + 1.0, widget.y + 1.0)
        text.forEach { client.screen?.charTyped(CharacterEvent(it.code, 0)) }
        println("[host] typed \"$text\" into \"${widget.message.string}\"")
    }

    /** `key <name>`, e.g. `key esc`, `key ctrl+v`, `key a`. */
    private fun key(arg: String) {
        val name = arg.substringAfterLast('+').lowercase()
        val code = keys[name] ?: name.singleOrNull()?.uppercaseChar()?.code ?: return println("[host] unknown key $arg")
        client.controlDown = "ctrl+" in arg
        client.shiftDown = "shift+" in arg
        try {
            // Fabric's allow-key callbacks of the screen are asked first, as the game's keyboard handler does
            val allowed = client.screen?.let { ScreenKeyboardEvents.allowKeyPress(it).invoker().allowKeyPress(it, KeyEvent(code, 0, 0)) }
            if(allowed == false) println("[host] key kept from the screen by a listener") else client.screen?.keyPressed(KeyEvent(code, 0, 0)) ?: none()
        } finally { client.controlDown = false; client.shiftDown = false }
    }
}

/*
 * Hosts the key-bind list and captures input for the row whose key button was clicked. While
 * selectedKeyBind is set, every mouse click and key press is consumed and turned into a key. That
 * key is written to the bind unless it is unchanged or a disallowed mouse button. On success the
 * selection is cleared and the list is updated.
 */
package dev.telnezo.noba.screens.list.impl.keybinds

import com.mojang.blaze3d.platform.InputConstants
import dev.telnezo.noba.features.keybinds.KeyBind
import dev.telnezo.noba.screens.list.AbstractListScreen
import dev.telnezo.noba.screens.list.AbstractListWidget
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component
import org.lwjgl.glfw.GLFW

class KeyBindsScreen(parent: Screen?) : AbstractListScreen<KeyBind, KeyBindsListWidget.KeyBindEntry>(
    Component.translatable("noba.screens.keybinds.title"), parent
) {
    override val createButtonText: Component
        get() = Component.translatable("noba.screens.keybinds.create")

    override fun createListWidget(): AbstractListWidget<KeyBind, KeyBindsListWidget.KeyBindEntry> =
        KeyBindsListWidget(minecraft, this, width, height - 96, 33, 40)

    /**
     * The bind waiting for a new key, or null when no capture is in progress.
     */
    var selectedKeyBind: KeyBind? = null

    override fun mouseClicked(click: MouseButtonEvent, doubled: Boolean): Boolean {
        val selected = selectedKeyBind

        return if (selected != null) {
            val key = mouse(click.button())
            // A left, right or middle click, or a press of the key the bind already has, leaves
            // the bind selected and is still consumed, so the list's buttons do not receive it.
            if (key != selected.key && key !in DISALLOWED_KEYS) {
                listWidget.setHasChanges(true)
                selected.key = key
                selectedKeyBind = null
                listWidget.update()
            }
            true
        } else { super.mouseClicked(click, doubled) }
    }

    @Suppress("KeyEventMissingKeyCode")
    override fun keyPressed(input: KeyEvent): Boolean {
        val selected = selectedKeyBind

        return if (selected != null) {
            var key = InputConstants.getKey(input)
            // Escape unbinds: e.g. a bind on G becomes UNKNOWN when Escape is pressed; if it is
            // already unbound, nothing changes and it stays selected.
            if (key == ESCAPE) key = InputConstants.UNKNOWN
            if (key != selected.key && key !in DISALLOWED_KEYS) {
                listWidget.setHasChanges(true)
                selected.key = key
                selectedKeyBind = null
                listWidget.update()
            }
            true
        } else { super.keyPressed(input) }
    }

    companion object {
        private val ESCAPE by lazy { InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_ESCAPE) }

        private val DISALLOWED_KEYS = listOf(
            mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT), // left mouse
            mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT), // right mouse
            mouse(GLFW.GLFW_MOUSE_BUTTON_MIDDLE), // middle mouse
        )

        private fun mouse(button: Int) =
            InputConstants.Type.MOUSE.getOrCreate(button)
    }
}

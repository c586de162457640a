/*
 * Hosts the key bind list and captures input for the bind stored in `selectedKeyBind`. While a
 * bind is selected, every mouse click and key press is consumed, and the handler returns true so
 * nothing else reacts. A new key is assigned only if it differs from the current key and is not
 * left, right or middle click. Assigning a key clears the selection. Escape sets the bind to
 * `UNKNOWN`.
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

class KeyBindsScreen(parent: Screen?) :
    AbstractListScreen<KeyBind, KeyBindsListWidget.KeyBindEntry>(Component.translatable("noba.screens.keybinds.title"), parent) {
    companion object {
        /**
         * Created on first use.
         */
        private val ESCAPE by lazy { InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_ESCAPE) }

        /**
         * These buttons are needed to use the screen, so clicking them during capture is swallowed
         * and the selection stays.
         */
        private val DISALLOWED_KEYS = listOf(
            mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT),
            mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT),
            mouse(GLFW.GLFW_MOUSE_BUTTON_MIDDLE),
        )

        private fun mouse(button: Int) = InputConstants.Type.MOUSE.getOrCreate(button)
    }

    var selectedKeyBind: KeyBind? = null

    override fun getCreateButtonText() = Component.translatable("noba.screens.keybinds.create")

    override fun createListWidget(): AbstractListWidget<KeyBind, KeyBindsListWidget.KeyBindEntry> {
        // The list starts at y 33 and takes the screen height minus 96, with rows 40 px tall.
        return KeyBindsListWidget(minecraft, this, width, height - 96, 33, 40)
    }

    override fun mouseClicked(click: MouseButtonEvent, doubled: Boolean): Boolean {
        selectedKeyBind?.let { item ->
            val key = mouse(click.button())
            // Clicking the bind's current button or a disallowed one changes nothing and leaves
            // the selection active, but the click is still consumed.
            if (key != item.key && key !in DISALLOWED_KEYS) {
                listWidget.hasChanges = true
                item.key = key
                // The selection is cleared before `update()` so that the yellow highlight is
                // removed.
                selectedKeyBind = null
                listWidget.update()
            }

            return true
        }

        return super.mouseClicked(click, doubled)
    }

    override fun keyPressed(input: KeyEvent): Boolean {
        selectedKeyBind?.let { item ->
            // escape unbinds the key
            var key = InputConstants.getKey(input)
            if (key == ESCAPE) {
                // If the bind is already unbound, Escape matches the current key, so nothing
                // changes and capture continues.
                key = InputConstants.UNKNOWN
            }

            if (key != item.key && key !in DISALLOWED_KEYS) {
                listWidget.hasChanges = true
                item.key = key
                selectedKeyBind = null
                listWidget.update()
            }

            return true
        }

        return super.keyPressed(input)
    }
}

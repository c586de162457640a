/*
 * Registers, for every class_465 screen once it has initialized, a key listener that in dev mode
 * copies item data to the clipboard as indented JSON. The init block hooks
 * ScreenEvents.AFTER_INIT, turns each key press into a ScreenKeyboardEvent and passes it to
 * onKeyPress. The Boolean that onKeyPress returns decides whether the screen still receives the
 * key. Right Control encodes the hovered slot's stack, and Ctrl+C encodes the screen's class, its
 * title and its slots; both then post a chat confirmation.
 */
package dev.telnezo.noba.features.general

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import dev.telnezo.noba.api.DebugAPI
import dev.telnezo.noba.events.utils.screens.ScreenInitEvent
import dev.telnezo.noba.events.utils.screens.ScreenKeyboardEvent
import dev.telnezo.noba.mixins.accessors.AbstractContainerScreenAccessor
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.errors.run
import dev.telnezo.noba.utils.items.ItemUtils
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.CodecUtils
import dev.telnezo.noba.utils.mc.chat.Chat
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents
import net.minecraft.class_1661
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_465
import net.minecraft.class_490
import net.minecraft.class_8824
import org.lwjgl.glfw.GLFW

object DevFeatures {
    /**
     * Pretty printing keeps the copied JSON indented, so it stays readable once pasted.
     */
    private val gson = GsonBuilder().setPrettyPrinting().create()

    init {
        ScreenEvents.AFTER_INIT.register { client, screen, scaledWidth, scaledHeight ->
            val event = ScreenInitEvent(client, screen, scaledWidth, scaledHeight)
            val initScreen = event.screen
            // Screens of any other type get no key listener at all.
            if (initScreen !is class_465<*>) return@register

            ScreenKeyboardEvents.allowKeyPress(initScreen).register { keyScreen, key ->
                ErrorLogging.run("Failed to execute screen key press listener") {
                    // A screen that is not a class_465 returns true, so it keeps handling its own
                    // keys.
                    val handledScreen = keyScreen as? class_465<*> ?: return@run true
                    onKeyPress(ScreenKeyboardEvent(handledScreen, key.comp_4795(), key.comp_4796(), key.comp_4797()))
                }.getOrDefault(true)
            }
        }
    }

    // Right Control copies the hovered slot, Ctrl+C copies the open container (not the player inventory)
    private fun onKeyPress(event: ScreenKeyboardEvent<class_465<*>>): Boolean {
        // Outside dev mode, onKeyPress lets every key reach the screen untouched.
        if (!DebugAPI.devMode) return true

        when (event.key) {
            GLFW.GLFW_KEY_RIGHT_CONTROL -> {
                copyCurrentHoveredInventorySlot(event.screen)
                // Returning false consumes the key, so the screen does not also act on it.
                return false
            }

            GLFW.GLFW_KEY_C -> {
                // A plain C without Control, or any class_490 screen, passes through, so typing C
                // still works normally.
                if (!event.isControlHeld || event.screen is class_490) return true
                copyInventory(event.screen)
                return false
            }
        }

        return true
    }

    /**
     * The encoder may yield null, and callers treat null as nothing to copy.
     */
    private fun class_1799.encodeToJson() = CodecUtils.encodeToJson(ItemUtils.ITEM_STACK_CODEC, this)

    private fun class_2561.encodeToJson() = CodecUtils.encodeToJson(class_8824.field_46597, this)

    private fun copyCurrentHoveredInventorySlot(screen: class_465<*>) {
        val slot = (screen as AbstractContainerScreenAccessor).hoveredSlot ?: return
        // An empty stack returns early, so the clipboard stays as it was and no chat message
        // appears.
        val stack = slot.method_7677().takeUnless { it.method_7960() } ?: return
        val json = stack.encodeToJson() ?: return

        Client.clipboard = gson.toJson(json)
        Chat.add(class_2561.method_43470("Copied item data to clipboard"))
    }

    private fun copyInventory(screen: class_465<*>) {
        val inventory = JsonObject()
        inventory.addProperty("class", screen::class.qualifiedName)
        inventory.add("name", screen.method_25440().encodeToJson())

        val codec = ItemUtils.ITEM_STACKS_CODEC
        // Slots whose field_7871 is a class_1661 are dropped, so only the container's own slots
        // are encoded, in handler order.
        val items = screen.method_17577().field_7761.filterNot { it.field_7871 is class_1661 }.map { it.method_7677() }
        inventory.add("slots", CodecUtils.encodeToJson(codec, items))

        Client.clipboard = gson.toJson(inventory)
        Chat.add(class_2561.method_43470("Copied current container to clipboard"))
    }
}

/*
 * Carries one keyboard input and its parsed action to the listeners of a cancelable dispatcher.
 * Raw GLFW action codes come in through the static dispatch overload, which maps them to Action
 * and forwards a new event. That lets Java callers pass plain integers.
 */
package dev.telnezo.noba.events.input

import com.mojang.blaze3d.platform.InputConstants
import dev.telnezo.noba.Noba
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap
import it.unimi.dsi.fastutil.ints.Int2ObjectMap
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps
import kotlin.jvm.JvmStatic
import net.minecraft.client.input.KeyEvent
import org.lwjgl.glfw.GLFW

data class KeyPressedEvent(
    val input: KeyEvent,
    val action: Action,
) : InputEvent() {
    /**
     * Resolved on first access and then cached for this event.
     */
    val key: InputConstants.Key by lazy { InputConstants.getKey(input) }

    val isPressed: Boolean
        get() = this.action == Action.PRESS

    val isRepeat: Boolean
        get() = this.action == Action.REPEAT

    val isReleased: Boolean
        get() = this.action == Action.RELEASE

    /**
     * True when GLFW could not identify the key; the action flags do not reflect this.
     */
    val isUnknown: Boolean
        get() = this.input.key() == GLFW.GLFW_KEY_UNKNOWN

    /**
     * Each entry holds its GLFW code, which the companion's lookup table uses as its key.
     */
    enum class Action(val code: Int) {
        PRESS(GLFW.GLFW_PRESS),
        REPEAT(GLFW.GLFW_REPEAT),
        RELEASE(GLFW.GLFW_RELEASE),
        ;
    }

    companion object Dispatcher : EventDispatcher<KeyPressedEvent, Boolean> by EventDispatcher.cancelable() {
        // Maps GLFW action codes to their Action
        private val GLFW_TO_ACTION: Int2ObjectMap<Action> by lazy {
            Int2ObjectMaps.unmodifiable(Int2ObjectArrayMap<Action>().apply {
                for (action in Action.entries) {
                    put(action.code, action)
                }
            })
        }

        @JvmStatic
        fun dispatch(input: KeyEvent, action: Int): Boolean {
            val parsedAction = GLFW_TO_ACTION[action]
            // A code outside the three known actions is logged and returns false, and no listener
            // is called.
            if (parsedAction == null) {
                Noba.LOGGER.warn("Ignoring keyboard input with unknown action ({}, action {})", input, action)
                return false
            }

            return dispatch(KeyPressedEvent(input, parsedAction))
        }
    }
}

/*
 * Carries one mouse button input to the listeners of a cancelable dispatcher and exposes its
 * button as a lazily built mouse key.
 */
package dev.telnezo.noba.events.input

import com.mojang.blaze3d.platform.InputConstants
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import net.minecraft.client.input.MouseButtonInfo

data class MouseClickEvent(
    val input: MouseButtonInfo,
) : InputEvent() {
    val key: InputConstants.Key by lazy {
        InputConstants.Type.MOUSE.getOrCreate(this.input.button())
    }

    val isUnknown: Boolean
        get() = this.input.button() == -1

    companion object Dispatcher : EventDispatcher<MouseClickEvent, Boolean> by EventDispatcher.cancelable()
}

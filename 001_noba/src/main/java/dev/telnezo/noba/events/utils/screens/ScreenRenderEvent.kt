/*
 * Carries one screen render call's screen, drawing wrapper, cursor position and frame delta. The
 * constructor is private, so instances come only from fromReal, which wraps the raw
 * GuiGraphicsExtractor in GuiGraphics.
 */
package dev.telnezo.noba.events.utils.screens

import dev.telnezo.noba.screens.util.GuiGraphics

import kotlin.jvm.JvmStatic

import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.Screen

data class ScreenRenderEvent<T : Screen> private constructor(
    val screen: T,
    val graphics: GuiGraphics,
    val mouseX: Int,
    val mouseY: Int,
    val delta: Float,
) {
    companion object {
        /**
         * JvmStatic lets Java callers call fromReal directly on ScreenRenderEvent.
         */
        @JvmStatic
        fun <T : Screen> fromReal(
            screen: T,
            graphics: GuiGraphicsExtractor,
            mouseX: Int,
            mouseY: Int,
            delta: Float,
        ) = ScreenRenderEvent(screen, GuiGraphics(graphics), mouseX, mouseY, delta)
    }
}

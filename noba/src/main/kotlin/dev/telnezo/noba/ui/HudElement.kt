package dev.telnezo.noba.ui

import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.GuiGraphicsExtractor

/**
 * An element drawn on the HUD by [UIManager] while [enabled] and [shouldRender].
 */
abstract class HudElement {
    open val enabled: Boolean = true

    /**
     * Override this to hide the element for a while without changing enabled; by default it always
     * draws.
     */
    open fun shouldRender(): Boolean = true

    abstract fun render(graphics: GuiGraphicsExtractor, delta: DeltaTracker)

    /** The editor's backdrop behind the element, also drawn for the `show_hud_bounds` debug flag. */
    open fun renderEditorBackground(graphics: GuiGraphicsExtractor, hovered: Boolean, selected: Boolean) {}
}

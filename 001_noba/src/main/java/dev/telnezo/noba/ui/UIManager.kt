/*
 * A single global set of HUD elements whose init block registers one HUD render callback when the
 * object is first used. Each callback draws every enabled element that agrees to render, while Set
 * calls are forwarded to a private mutable set.
 */
package dev.telnezo.noba.ui

import com.google.common.collect.ForwardingSet
import dev.telnezo.noba.core.DebugFlag
import dev.telnezo.noba.events.utils.HudRegistrationHelper
import dev.telnezo.noba.utils.errors.ErrorLogging
import net.minecraft.class_332
import net.minecraft.class_9779

@Suppress("UnstableApiUsage")
object UIManager : ForwardingSet<HudElement>() {
    private val RENDER_ELEMENT_BOUNDS_FLAG = DebugFlag.createTransient("show_hud_bounds")
    private val elements = mutableSetOf<HudElement>()

    init {
        HudRegistrationHelper.register("hud_elements", ::onRenderHud)
    }

    private fun onRenderHud(graphics: class_332, delta: class_9779) {
        // Each element's rendering runs inside its own ErrorLogging.catching call, tagged with the
        // element's class.
        for (element in this) ErrorLogging.catching("HUD element threw an error during rendering", "Element" to element::class) {
            if (element.enabled && element.shouldRender()) {
                // With the transient show_hud_bounds flag on, the editor background is drawn first
                // so the element paints over its bounds.
                if (RENDER_ELEMENT_BOUNDS_FLAG.get()) element.renderEditorBackground(graphics, false, false)
                element.render(graphics, delta)
            }
        }
    }

    /**
     * ForwardingSet sends every Set operation, including add and remove, to this backing set.
     */
    override fun delegate(): Set<HudElement> = elements
}

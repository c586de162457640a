/*
 * Hooks project HUD layers into Fabric's HUD element registry. Each layer implements
 * renderHudElement and receives the project's GuiGraphics wrapper built around the raw extractor.
 * Before attachment, every layer is wrapped so that an Exception thrown while it renders is logged
 * with the layer id rather than escaping the render call. String ids pass through Noba.id before
 * attaching before or after a vanilla element.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.Noba
import dev.telnezo.noba.screens.util.GuiGraphics
import dev.telnezo.noba.utils.errors.ErrorLogging
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements
import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.resources.Identifier

object HudRegistrationHelper {
    interface NobaHudElement : HudElement {
        override fun extractRenderState(graphics: GuiGraphicsExtractor, deltaTracker: DeltaTracker) {
            renderHudElement(GuiGraphics(graphics), deltaTracker)
        }

        fun renderHudElement(graphics: GuiGraphics, delta: DeltaTracker)
    }

    /**
     * Builds a new element that delegates to this one. It catches any Exception and logs it with
     * the layer id, so one failing layer's error stays inside its own render call.
     */
    private fun HudElement.wrap(id: Identifier): HudElement = HudElement { graphics, delta ->
        try {
            this.extractRenderState(graphics, delta)
        } catch (ex: Exception) {
            ErrorLogging.log("Failed to render HUD layer", ex, "Layer" to id)
        }
    }

    /**
     * With no anchor given, the layer is placed before the vanilla demo timer element.
     */
    fun register(id: String, layer: NobaHudElement) = registerBefore(id, VanillaHudElements.DEMO_TIMER, layer)

    fun registerBefore(id: String, before: Identifier, layer: NobaHudElement) =
        registerBefore(Noba.id(id), before, layer)
    fun registerBefore(id: Identifier, before: Identifier, layer: NobaHudElement) {
        HudElementRegistry.attachElementBefore(before, id, layer.wrap(id))
    }

    fun registerAfter(id: String, after: Identifier, layer: NobaHudElement) =
        registerAfter(Noba.id(id), after, layer)
    fun registerAfter(id: Identifier, after: Identifier, layer: NobaHudElement) {
        HudElementRegistry.attachElementAfter(after, id, layer.wrap(id))
    }
}

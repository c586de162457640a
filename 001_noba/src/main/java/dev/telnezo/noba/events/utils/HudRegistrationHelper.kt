/*
 * Attaches HUD layers to Fabric's HUD element registry, positioned before or after an existing
 * element. String ids pass through Noba.id first. Every layer is wrapped before attaching, so a
 * failing layer is logged under its id.
 */
package dev.telnezo.noba.events.utils

import dev.telnezo.noba.Noba
import dev.telnezo.noba.utils.errors.ErrorLogging
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements
import net.minecraft.class_2960

object HudRegistrationHelper {
    // Logs render failures of a layer instead of letting them propagate
    private fun wrap(id: class_2960, layer: HudElement): HudElement = HudElement { drawer, tickCounter ->
        try {
            layer.render(drawer, tickCounter)
        } catch (ex: Exception) {
            // Only Exception is caught, so Errors still propagate; a failure skips the rest of
            // this layer's drawing for that frame.
            ErrorLogging.log("Failed to render HUD layer", ex, "Layer" to id)
        }
    }

    /**
     * With no anchor given, the layer goes just before the vanilla demo timer element.
     */
    fun register(id: String, layer: HudElement) = registerBefore(id, VanillaHudElements.DEMO_TIMER, layer)
    fun registerBefore(id: String, before: class_2960, layer: HudElement) = registerBefore(Noba.id(id), before, layer)
    fun registerBefore(id: class_2960, before: class_2960, layer: HudElement) {
        HudElementRegistry.attachElementBefore(before, id, wrap(id, layer))
    }

    fun registerAfter(id: String, after: class_2960, layer: HudElement) = registerAfter(Noba.id(id), after, layer)
    fun registerAfter(id: class_2960, after: class_2960, layer: HudElement) {
        HudElementRegistry.attachElementAfter(after, id, wrap(id, layer))
    }
}

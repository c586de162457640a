// Stand-in for Fabric API's HUD element registry: elements attached before or after others, drawn in that order by
// the host's `render`.
package net.fabricmc.fabric.api.client.rendering.v1.hud

import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.resources.Identifier

fun interface HudElement {
    fun render(graphics: GuiGraphicsExtractor, tickCounter: DeltaTracker)
}

/**
 * Fabric API lists many more vanilla elements; attaching to any other fails here.
 */
object VanillaHudElements {
    @JvmField val CHAT = Identifier.withDefaultNamespace("chat")
    @JvmField val DEMO_TIMER = Identifier.withDefaultNamespace("demo_timer")
    @JvmField val TITLE_AND_SUBTITLE = Identifier.withDefaultNamespace("title_and_subtitle")
}

object HudElementRegistry {
    /** The elements in drawing order, the vanilla ones included. */
    val elements = mutableListOf<Pair<Identifier, HudElement?>>(VanillaHudElements.TITLE_AND_SUBTITLE to null,
        VanillaHudElements.CHAT to null, VanillaHudElements.DEMO_TIMER to null)

    private fun index(id: Identifier) = elements.indexOfFirst { it.first == id }.also { require(it >= 0) { "No HUD element $id" } }

    fun attachElementBefore(before: Identifier, id: Identifier, element: HudElement) = elements.add(index(before), id to element)
    fun attachElementAfter(after: Identifier, id: Identifier, element: HudElement) = elements.add(index(after) + 1, id to element)

    /** Draws every attached element in order. */
    fun render(graphics: GuiGraphicsExtractor, delta: DeltaTracker) = elements.forEach { it.second?.render(graphics, delta) }
}

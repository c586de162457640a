/*
 * Registers a throwing, a working and a disabled HUD element, renders the HUD once through
 * Fabric's registry into a recording graphics object, and expects a single fill. The finally
 * unregisters them so they do not leak into other tests.
 */
package dev.telnezo.noba.ui

import dev.telnezo.noba.TestHost
import kotlin.test.assertEquals
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry
import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.GuiGraphicsExtractor
import org.junit.jupiter.api.Test

class UIManagerTest {
    private class Element(val label: String, override val enabled: Boolean, val fails: Boolean = false) : HudElement() {
        override fun render(graphics: GuiGraphicsExtractor, delta: DeltaTracker) {
            check(!fails) { "broken element" }
            // The colour is the label length, so the recorded #00000005 can only come from shown,
            // which has five letters; broken and hidden have six.
            graphics.fill(0, 0, 10, 10, label.length)
        }
    }

    @Test
    fun `enabled elements are drawn on the HUD, a failing one does not stop the others`() {
        TestHost.start()
        val elements = listOf(Element("broken", true, fails = true), Element("shown", true), Element("hidden", false))
        UIManager.addAll(elements)
        try {
            val graphics = GuiGraphicsExtractor(480, 270)
            HudElementRegistry.render(graphics, DeltaTracker())
            assertEquals(listOf("fill 0,0 to 10,10 #00000005"), graphics.drawn)
        } finally {
            UIManager.removeAll(elements.toSet())
        }
    }
}

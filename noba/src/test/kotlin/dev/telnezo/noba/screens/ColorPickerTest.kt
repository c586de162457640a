/*
 * Tests colour options in the config screens. The Galatea options are built through a
 * NeptuneCategoryContext, and a colour option's enabled state is checked to follow its toggle.
 * Clicking a colour widget opens ColorPickerScreen, where hex codes typed through the test host
 * update the config value, and a toggle with a colour swatch opens the picker too. Each test
 * resets the values it changed at its end.
 */
package dev.telnezo.noba.screens

import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.ConfigEntryPropertyInterface
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.categories.SlayersCategory
import dev.telnezo.noba.config.categories.galateaCategory
import dev.telnezo.noba.screens.color.ColorPickerScreen
import dev.telnezo.noba.utils.NobaColor
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.client.input.MouseButtonInfo
import net.minecraft.network.chat.Component
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class ColorPickerTest {
    private val solver get() = NobaConfig.galatea.moongladeBeaconSolver

    /** The beacon solver's options as the Galatea category builds them. */
    private fun options() = NeptuneCategoryContext(NobaConfig.galatea, ConfigEntryPropertyInterface, Component.literal("galatea"), null)
        .apply { with(galateaCategory) { build() } }
        .categories.single().options

    @Test
    fun `a colour option is greyed out until the toggle it requires is on`() {
        TestHost.start()
        solver.enabled = false
        // The second option is the correct colour, which the next test also takes as options()[1].
        val (_, correct) = options()
        // isEnabled reads the toggle live, so flipping solver.enabled changes the result without
        // rebuilding the options.
        assertFalse(correct.isEnabled())
        solver.enabled = true
        assertTrue(correct.isEnabled())
        solver.enabled = false
    }

    @Test
    fun `the colour widget opens the picker, a typed hex code changes the colour, Backspace undoes a digit, anything else is ignored`() {
        TestHost.start()
        solver.correctColor = NobaColor.GREEN
        val correct = options()[1]
        val widget = correct.widget!!.createWidget(Minecraft.getInstance().font, correct.title, null, 200)
        // The screen is cleared, so any screen present after the click must have been opened by
        // the click.
        Minecraft.getInstance().setScreen(null)
        widget.onClick(MouseButtonEvent(1.0, 1.0, MouseButtonInfo(0, 0)), false)
        assertIs<ColorPickerScreen>(Minecraft.getInstance().screen)

        HostMain.run("input Hex Code 12AB")
        // Typing four digits gives 0x12AB55, with the last two digits, 55, left as they were.
        assertEquals(0x12AB55, solver.correctColor.rgb)
        // Backspace zeroes the last typed digit
        HostMain.run("key backspace")
        assertEquals(0x12A055, solver.correctColor.rgb)
        HostMain.run("input Hex Code zz")
        // Non-hex input leaves the colour unchanged.
        assertEquals(0x12A055, solver.correctColor.rgb)
        HostMain.run("close")
        // Closing returns to no screen at all, since the picker was opened from none.
        assertEquals(null, Minecraft.getInstance().screen)
        // the same widget opens the picker again at the colour picked last
        widget.onClick(MouseButtonEvent(1.0, 1.0, MouseButtonInfo(0, 0)), false)
        assertEquals(0x12A055, assertIs<ColorPickerScreen>(Minecraft.getInstance().screen).currentColor.rgb)
        HostMain.run("close")
        solver.correctColor = NobaColor.GREEN
    }

    @Test
    fun `a toggle with a colour opens the picker from its swatch at the colour picked last`() {
        TestHost.start()
        val slayers = NobaConfig.slayers
        slayers.highlightMinibosses = true
        val highlight = NeptuneCategoryContext(slayers, ConfigEntryPropertyInterface, Component.literal("slayers"), null)
            .apply { with(SlayersCategory) { build() } }.options[1]
        val widget = highlight.widget!!.createWidget(Minecraft.getInstance().font, highlight.title, null, 200)
        Minecraft.getInstance().setScreen(null)
        repeat(2) {
            // x 190 falls near the right edge of the 200-wide widget.
            widget.mouseClicked(MouseButtonEvent(190.0, 1.0, MouseButtonInfo(0, 0)), false)
            assertIs<ColorPickerScreen>(Minecraft.getInstance().screen)
            // Only the first click types a colour; the second click must reopen the picker at that
            // colour.
            if(it == 0) HostMain.run("input Hex Code 12AB34")
        }
        assertEquals(0x12AB34, assertIs<ColorPickerScreen>(Minecraft.getInstance().screen).currentColor.rgb)
        assertEquals(0x12AB34, slayers.minibossHighlightColor.rgb)
        HostMain.run("close")
        slayers.highlightMinibosses = false
        // Both the toggle and the colour are reset, so other tests see the defaults.
        slayers.minibossHighlightColor = NobaColor.WHITE
    }
}

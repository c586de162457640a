/*
 * Checks conversion both ways between §-coded legacy strings and styled chat components, plus
 * stripping codes from plain strings.
 */
package dev.telnezo.noba.utils.mc.text

import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.ChatFormatting

class LegacyTest {
    @Test
    fun `legacy codes become styled parts and convert back`() {
        // Each formatting run becomes one sibling: §l adds bold to the current yellow and §r drops
        // all style, so the parts are yellow, yellow bold and plain.
        val text = "§eHello §lworld§r!".legacyToComponent()
        val parts = text.siblings
        assertEquals(listOf("Hello ", "world", "!"), parts.map { it.string })
        assertEquals(ChatFormatting.YELLOW.color, parts[0].style.color?.value)
        assertFalse(parts[0].style.isBold)
        assertTrue(parts[1].style.isBold)
        assertEquals(ChatFormatting.YELLOW.color, parts[1].style.color?.value)
        assertTrue(parts[2].style.isEmpty)
        // Going back, each part writes its whole style, so the bold part repeats §e before §l.
        assertEquals("§eHello §e§lworld§r!", text.toLegacy())
        assertEquals("Hello world!", text.cleanedString)
        // cleaned strips codes, §k included, straight from a string without building parts.
        assertEquals("Hello world", "§eHello §l§kworld".cleaned)
    }

    @Test
    fun `hex colours, escapes and unknown codes`() {
        val hex = "§#12AB34green".legacyToComponent()
        assertEquals(0x12AB34, hex.siblings.single().style.color?.value)
        assertEquals("§#12AB34green", hex.toLegacy())
        // A short or invalid hex code stays text, as does an unknown code and an escaped one.
        assertEquals("§#12Gx", "§#12Gx".legacyToComponent().string)
        assertEquals("§zx", "§zx".legacyToComponent().string)
        // The backslash keeps &a as text and is itself dropped; convertToText reads & as the code
        // sign, which toLegacy writes back as §.
        assertEquals("&ax", "\\&ax".convertToText().string)
        assertEquals("§cred", "&cred".convertToText().toLegacy())
    }
}

/*
 * Checks that an item's rarity is found from its last non-blank lore line.
 */
package dev.telnezo.noba.core

import kotlin.test.assertEquals
import org.junit.jupiter.api.Test

class RarityTest {
    @Test
    fun `the rarity comes from the last lore line`() {
        assertEquals(Rarity.LEGENDARY, Rarity.fromLore(listOf("Damage: +100", "", "LEGENDARY SWORD")))
        // The trailing blank line is skipped, and the rarity word may sit inside the line.
        assertEquals(Rarity.UNCOMMON, Rarity.fromLore(listOf("a UNCOMMON DUNGEON BOOTS a", "")))
        assertEquals(Rarity.DIVINE, Rarity.fromLore(listOf("DIVINE DUNGEON SWORD")))
        assertEquals(Rarity.VERY_SPECIAL, Rarity.fromLore(listOf("VERY SPECIAL HATCESSORY")))
        // LEGENDARY is not on the last line here, so the rarity is UNKNOWN, as it is for empty
        // lore.
        assertEquals(Rarity.UNKNOWN, Rarity.fromLore(listOf("LEGENDARY", "Click to view")))
        assertEquals(Rarity.UNKNOWN, Rarity.fromLore(emptyList()))
    }
}

/*
 * Checks that ItemKSerializer writes an item as its quoted registry id and that reading the id
 * returns the same registered Item instance, not an equal copy.
 */
package dev.telnezo.noba.utils.serializers

import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlinx.serialization.json.Json
import net.minecraft.world.item.Items
import org.junit.jupiter.api.Test

class ItemKSerializerTest {
    @Test
    fun `an item is written as its registry id and read back`() {
        assertEquals("\"minecraft:red_stained_glass_pane\"", Json.encodeToString(ItemKSerializer, Items.RED_STAINED_GLASS_PANE))
        assertSame(Items.RED_STAINED_GLASS_PANE, Json.decodeFromString(ItemKSerializer, "\"minecraft:red_stained_glass_pane\""))
    }
}

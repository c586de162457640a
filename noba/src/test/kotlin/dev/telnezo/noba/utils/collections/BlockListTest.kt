/*
 * Decodes a JSON block list of plain ids, a !-prefixed exclusion and a #-prefixed tag, checks
 * which blocks it holds, and expects the very same JSON text when encoding it again.
 */
package dev.telnezo.noba.utils.collections

import dev.telnezo.noba.utils.collections.blocks.BlockList
import dev.telnezo.noba.utils.collections.blocks.BlockMatch
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.world.level.block.Blocks

class BlockListTest {
    @Test
    fun `a block list holds its blocks less its exclusions and writes back what it read`() {
        val json = """["minecraft:stone","minecraft:mangrove_wood","!minecraft:mangrove_wood","#minecraft:logs"]"""
        val list = Json.decodeFromString(BlockList.serializer(), json)
        assertTrue(Blocks.STONE in list)
        // Mangrove wood is listed and also excluded, and the exclusion wins.
        assertFalse(Blocks.MANGROVE_WOOD in list)
        assertFalse(Blocks.AIR in list)
        assertEquals("logs", (list.entries.last() as BlockMatch.TagMatch).tag.location().path)
        // Entries keep their order and prefixes, so the re-encoded text matches the input exactly.
        assertEquals(json, Json.encodeToString(BlockList.serializer(), list))
    }
}

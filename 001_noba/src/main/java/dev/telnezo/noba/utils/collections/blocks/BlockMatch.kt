/*
 * Models one block-matching rule as a sealed type: an exact block, a block tag, or an exclusion
 * that wraps one of those. Each variant renders a string form, which BlockMatchKSerializer parses
 * back.
 */
package dev.telnezo.noba.utils.collections.blocks

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.tags.TagKey
import net.minecraft.world.level.block.Block

@Serializable(with = BlockMatchKSerializer::class)
sealed class BlockMatch {
    internal abstract fun encodeToString(): String

    companion object {
    }

    class ExactBlock(val block: Block) : BlockMatch() {
        override fun encodeToString(): String {
            return BuiltInRegistries.BLOCK.getKey(block).toString()
        }

        override fun toString(): String {
            return "ExactBlock[$block]"
        }
    }

    class TagMatch(val tag: TagKey<Block>) : BlockMatch() {
        override fun encodeToString(): String {
            // A tag is written with a leading '#', for example "#minecraft:logs".
            return "#${tag.location()}"
        }

        override fun toString(): String {
            return "TagMatch[${tag.location()}]"
        }
    }

    class Exclusion(val match: BlockMatch) : BlockMatch() {
        init {
            // Exclusions cannot nest, so an encoded rule starts with at most one '!', which is all
            // the parser reads.
            require(match !is Exclusion)
        }

        override fun encodeToString(): String {
            return "!${match.encodeToString()}"
        }

        override fun toString(): String {
            return "Exclusion[$match]"
        }
    }
}

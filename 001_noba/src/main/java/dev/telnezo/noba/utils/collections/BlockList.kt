package dev.telnezo.noba.utils.collections

import com.mojang.datafixers.util.Either
import net.minecraft.class_2248
import net.minecraft.class_6862

/** Holds blocks and block tags, and checks whether a block matches any of them. */
@JvmInline
value class BlockList(val entries: List<Either<class_6862<class_2248>, class_2248>>) {
    operator fun contains(block: class_2248): Boolean {
        // Tags are checked against the block's default state, so a block matches a tag entry by
        // its default state's tag membership. Empty lists never match.
        return entries.any { either ->
            if (either.left().isPresent()) {
                val it = either.left().get()
                block.method_9564().method_26164(it)
            } else {
                // An Either holds exactly one side, so when the left is absent the right is
                // present and this never throws.
                val it = either.right().orElseThrow()
                it == block
            }
        }
    }
}

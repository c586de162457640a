/*
 * Records one block change at a position with its old and new state, published through the shared
 * EVENT dispatcher to handlers returning Unit.
 */
package dev.telnezo.noba.events.world

import dev.telnezo.noba.core.eventdispatcher.Event
import dev.telnezo.noba.core.eventdispatcher.EventDispatcher

import kotlin.jvm.JvmField

import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

data class BlockUpdateEvent(
    val blockPos: BlockPos,
    val old: BlockState,
    val new: BlockState
) : Event {
    companion object {
        /**
         * JvmField exposes EVENT to Java as a plain static field, with no getter.
         */
        @JvmField
        val EVENT = EventDispatcher<BlockUpdateEvent, Unit>()
    }
}

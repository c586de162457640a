// Stand-ins for Fabric API's player interaction callbacks (attack a block, use a block, use an item): listeners in
// order until one returns other than PASS, as Fabric's.
@file:JvmName("PlayerInteractCallbacks")
package net.fabricmc.fabric.api.event.player

import net.fabricmc.fabric.api.event.Event
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.BlockHitResult

private fun <T> first(listeners: List<T>, call: (T) -> InteractionResult) =
    listeners.asSequence().map(call).firstOrNull { it != InteractionResult.PASS } ?: InteractionResult.PASS

fun interface AttackBlockCallback {
    fun interact(player: Player, world: Level, hand: InteractionHand, pos: BlockPos, direction: Direction): InteractionResult

    companion object {
        @JvmField val EVENT = Event<AttackBlockCallback> { l -> AttackBlockCallback { p, w, h, pos, d -> first(l) { it.interact(p, w, h, pos, d) } } }
    }
}

fun interface UseBlockCallback {
    fun interact(player: Player, world: Level, hand: InteractionHand, hitResult: BlockHitResult): InteractionResult

    companion object {
        @JvmField val EVENT = Event<UseBlockCallback> { l -> UseBlockCallback { p, w, h, hit -> first(l) { it.interact(p, w, h, hit) } } }
    }
}

fun interface UseItemCallback {
    fun interact(player: Player, world: Level, hand: InteractionHand): InteractionResult

    companion object {
        @JvmField val EVENT = Event<UseItemCallback> { l -> UseItemCallback { p, w, h -> first(l) { it.interact(p, w, h) } } }
    }
}

/*
 * Turns Fabric's block attack and block use callbacks into BlockInteractionEvent values and sends
 * both through one shared dispatcher. The companion's init block registers both listeners, so they
 * exist only once the companion is first touched, such as by reading EVENT. Each listener forwards
 * only client-side LocalPlayer interactions and always answers PASS.
 */
package dev.telnezo.noba.events.interact

import dev.telnezo.noba.core.eventdispatcher.EventDispatcher
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.toNobaVec
import net.fabricmc.fabric.api.event.player.AttackBlockCallback
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.minecraft.client.player.LocalPlayer
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.phys.BlockHitResult

sealed interface BlockInteractionEvent : GenericInteractEvent {
    val location: NobaVec

    data class Attack(
        override val location: NobaVec,
        override val player: LocalPlayer,
        override val hand: InteractionHand,
        val direction: Direction,
    ) : BlockInteractionEvent

    data class Interact(
        val hitResult: BlockHitResult,
        override val player: LocalPlayer,
        override val hand: InteractionHand,
    ) : BlockInteractionEvent {
        /**
         * The point where the ray struck the block, not the block's position as in Attack.
         */
        override val location: NobaVec = hitResult.location.toNobaVec()
    }

    companion object {
        val EVENT = EventDispatcher<BlockInteractionEvent>()

        init {
            AttackBlockCallback.EVENT.register { player, world, hand, pos, direction ->
                if(player is LocalPlayer) {
                    EVENT.dispatch(Attack(pos.toNobaVec(), player, hand, direction))
                }
                // PASS leaves the attack to other listeners and normal handling, so the event only
                // observes.
                InteractionResult.PASS
            }

            UseBlockCallback.EVENT.register { player, world, hand, hitResult ->
                if(player is LocalPlayer) {
                    EVENT.dispatch(Interact(hitResult, player, hand))
                }
                InteractionResult.PASS
            }
        }
    }
}

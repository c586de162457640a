/*
 * The test calls Fabric's AttackBlockCallback invoker for the client player and for a remote
 * player at the same block. Both calls should pass, and BlockInteractionEvent should reach
 * listeners once, at that block's position. The finally block leaves the world even when an
 * assertion fails, so the joined level does not outlive the test.
 */
package dev.telnezo.noba.events.interact

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.utils.NobaVec
import kotlin.test.assertEquals
import net.fabricmc.fabric.api.event.player.AttackBlockCallback
import net.minecraft.client.Minecraft
import net.minecraft.client.player.RemotePlayer
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class BlockInteractionEventTest {
    @Test
    fun `the client player's block attacks are dispatched at the block's position and never cancelled`() {
        TestHost.start()
        try {
            HostMain.join("hypixel")
            val seen = mutableListOf<BlockInteractionEvent>()
            BlockInteractionEvent.EVENT.register { seen += it }
            val client = Minecraft.getInstance()
            val attack = AttackBlockCallback.EVENT.invoker()
            val results = listOf(client.player!!, RemotePlayer(Component.literal("Other"))).map {
                attack.interact(it, client.level!!, InteractionHand.MAIN_HAND, BlockPos(1, 2, 3), Direction.UP)
            }
            // PASS for both players means the event never cancels the attack.
            assertEquals(listOf(InteractionResult.PASS, InteractionResult.PASS), results)
            // There is one event, not two, because the remote player's attack is not dispatched.
            assertEquals(listOf(NobaVec(1, 2, 3)), seen.map { it.location })
        } finally {
            HostMain.leave()
        }
    }
}

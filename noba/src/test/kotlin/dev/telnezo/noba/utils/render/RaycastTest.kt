/*
 * Joins the host's Hypixel server, spawns a player looking along +x, sets water at x 2 and stone
 * at x 4 in the row at y 65, and casts a ray of length 10 from the eyes.
 */
package dev.telnezo.noba.utils.render

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.utils.render.world.hypixelRaycast
import kotlin.test.assertEquals
import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.BlockHitResult
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class RaycastTest {
    @Test
    fun `the ray from the player's eyes passes water and stops on the near face of the first block`() {
        TestHost.start()
        try {
            HostMain.join("hypixel")
            HostMain.run("spawn player - 0.5 64 0.5 look=1,0,0")
            val level = Minecraft.getInstance().level!!
            // The water lies on the ray's path, so stopping there would fail the check; the ray
            // has to pass through it.
            level.setBlock(BlockPos(2, 65, 0), Blocks.WATER.defaultBlockState())
            level.setBlock(BlockPos(4, 65, 0), Blocks.STONE.defaultBlockState())
            val hit = Minecraft.getInstance().player!!.hypixelRaycast(10.0, 0f) as BlockHitResult
            assertEquals(BlockPos(4, 65, 0) to Direction.WEST, hit.blockPos to hit.direction)
            // The stone's west face lies at its minimum x of 4.0, where a ray moving in +x enters
            // the block.
            assertEquals(4.0, hit.location.x, 1e-9)
        } finally {
            HostMain.leave()
        }
    }
}

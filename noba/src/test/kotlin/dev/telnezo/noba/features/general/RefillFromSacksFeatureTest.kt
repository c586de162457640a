/*
 * The test puts 5 ender pearls tagged ENDER_PEARL in inventory slot 3 and checks the shortfall
 * toRefill reports. It then captures standard output while refill sends its sack command, ticking
 * until the command appears.
 */
package dev.telnezo.noba.features.general

import dev.telnezo.noba.TestHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.assertContains
import kotlin.test.assertEquals
import net.minecraft.client.Minecraft
import net.minecraft.core.component.DataComponents
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.component.CustomData
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class RefillFromSacksFeatureTest {
    @Test
    fun `the shortfall of the custom refills is asked from the sacks`() {
        TestHost.start()
        HostMain.join("hypixel")
        HostMain.run("location SKYBLOCK hub")
        val pearls = ItemStack(Items.byId("ender_pearl"), 5)
        pearls.set(DataComponents.CUSTOM_DATA, CustomData.of(CompoundTag().apply { putString("id", "ENDER_PEARL") }))
        Minecraft.getInstance().player!!.inventory.setItem(3, pearls)

        // SUPERBOOM_TNT refills only when some is held
        val toRefill = RefillFromSacksFeature.toRefill()
        // 5 pearls are held and 11 are missing, so 16 in all.
        assertEquals(mapOf("ENDER_PEARL" to 11), toRefill.toMap())

        val out = ByteArrayOutputStream()
        val stdout = System.out
        // Standard output is swapped for the buffer and restored in finally, even if refill
        // throws.
        System.setOut(PrintStream(out, true))
        try {
            RefillFromSacksFeature.refill("ENDER_PEARL")
            // This runs at most 30 ticks, 50 ms apart, and stops once /gfs shows in the output.
            repeat(30) { if("/gfs" !in out.toString()) HostMain.run("tick").also { Thread.sleep(50) } }
        } finally {
            System.setOut(stdout)
        }
        // The command asks for 59, not the 11 that toRefill reported.
        assertContains(out.toString(), "[server] command: /gfs ENDER_PEARL 59")
        HostMain.leave()
    }
}

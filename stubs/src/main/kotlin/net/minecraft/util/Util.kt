// Stand-in for Minecraft's Util: the millisecond clock and the platform's link opener (links are printed, not launched).
package net.minecraft.util

object Util {
    @JvmStatic
    fun getMillis(): Long = System.nanoTime() / 1_000_000L
}

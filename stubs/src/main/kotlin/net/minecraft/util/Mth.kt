// Stand-in for the game's math helpers (the called ones).
package net.minecraft.util

object Mth {
    @JvmStatic fun floor(value: Double) = kotlin.math.floor(value).toInt()
    @JvmStatic fun lerp(delta: Float, start: Float, end: Float) = start + delta * (end - start)
    @JvmStatic fun lerp(delta: Double, start: Double, end: Double) = start + delta * (end - start)
    @JvmStatic fun method_16439(delta: Float, start: Float, end: Float) = lerp(delta, start, end)
    @JvmStatic fun method_16436(delta: Double, start: Double, end: Double) = lerp(delta, start, end)
}


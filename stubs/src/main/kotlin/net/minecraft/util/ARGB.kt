// Stand-in for Minecraft's packed-colour helpers (ARGB ints).
package net.minecraft.util

object ARGB {
    @JvmStatic fun alpha(argb: Int) = argb ushr 24
    @JvmStatic fun opaque(argb: Int) = argb or (0xFF shl 24)
    @JvmStatic fun red(argb: Int) = argb shr 16 and 0xFF
    @JvmStatic fun green(argb: Int) = argb shr 8 and 0xFF
    @JvmStatic fun blue(argb: Int) = argb and 0xFF
    @JvmStatic fun color(alpha: Int, rgb: Int) = (alpha and 0xFF shl 24) or (rgb and 0xFFFFFF)
    /** The colour channels scaled by [scale]; alpha kept. */
    @JvmStatic fun scaleRGB(argb: Int, scale: Float) = color(alpha(argb), (red(argb) * scale).toInt(), (green(argb) * scale).toInt(), (blue(argb) * scale).toInt())
    @JvmStatic fun color(alpha: Int, red: Int, green: Int, blue: Int) = (alpha and 0xFF shl 24) or (red and 0xFF shl 16) or (green and 0xFF shl 8) or (blue and 0xFF)

    /** Each channel moved from [from] to [to] by [delta] (0 to 1). */
    @JvmStatic fun lerp(delta: Float, from: Int, to: Int): Int {
        fun ch(f: (Int) -> Int) = (f(from) + delta * (f(to) - f(from))).toInt()
        return color(ch(::alpha), ch(::red), ch(::green), ch(::blue))
    }

    /** As [lerp], with the colour channels mixed in linear light. */
    @JvmStatic fun srgbLerp(delta: Float, from: Int, to: Int): Int {
        fun lin(c: Int) = Math.pow(c / 255.0, 2.2)
        fun ch(f: (Int) -> Int) = (Math.pow(lin(f(from)) + delta * (lin(f(to)) - lin(f(from))), 1 / 2.2) * 255).toInt()
        return color((alpha(from) + delta * (alpha(to) - alpha(from))).toInt(), ch(::red), ch(::green), ch(::blue))
    }

    @JvmStatic fun method_61319(delta: Float, from: Int, to: Int) = lerp(delta, from, to)
    @JvmStatic fun method_75605(delta: Float, from: Int, to: Int) = srgbLerp(delta, from, to)
}

package dev.telnezo.noba.utils

import dev.telnezo.noba.utils.serializers.NobaColorSerializer
import dev.telnezo.noba.utils.serializers.OpaqueColorSerializer
import dev.telnezo.noba.utils.serializers.TransparentColorSerializer
import java.awt.Color
import kotlinx.serialization.Serializable
import net.minecraft.ChatFormatting

/**
 * A colour as the mod stores and draws it: [Opaque] (RGB, full alpha) or [Transparent] (ARGB).
 */
@Serializable(with = NobaColorSerializer::class)
sealed interface NobaColor {
    /** Packed 0xAARRGGBB, as drawing calls take it. */
    val argb: Int
    /**
     * Drops the alpha byte; for example, 0x80FF8800 gives 0xFF8800.
     */
    val rgb: Int get() = argb and 0xFFFFFF
    /**
     * ushr, not shr: with shr, any alpha of 128 or more would come out negative.
     */
    val alpha: Int get() = argb ushr 24
    /**
     * Infix calls bind left to right, so this is (argb shr 16) and 0xFF, the red byte.
     */
    val red: Int get() = argb shr 16 and 0xFF
    val green: Int get() = argb shr 8 and 0xFF
    val blue: Int get() = argb and 0xFF

    /** Six upper-case hex digits of [rgb], without a leading '#'. */
    val hex: String get() = "%06X".format(rgb)

    /** The legacy formatting code of this colour, or null when it is none of the 16. */
    val colorCode: Char? get() = COLORS_TO_FORMATTING[rgb]?.char

    /** Each channel from 0 to 1. */
    val channels: ColorChannels get() = ColorChannels(red / 255f, green / 255f, blue / 255f, alpha / 255f)

    /** Hue, saturation and brightness, each from 0 to 1. */
    val hsb: FloatArray get() = Color.RGBtoHSB(red, green, blue, null)

    /** [argb] with its alpha replaced. */
    fun withAlpha(alpha: Int): Int = rgb or (alpha.coerceIn(0, 255) shl 24)

    fun withFullAlpha(): Opaque = Opaque(rgb)

    /** This colour with each channel scaled by [factor] (below 1 darkens), alpha kept. */
    fun brightness(factor: Float): NobaColor {
        // Each channel is capped at 255, so brightening can shift the hue; for example, factor 2
        // turns (200, 100, 0) into (255, 200, 0).
        val scaled = listOf(red, green, blue).map { (it * factor).toInt().coerceIn(0, 255) }
        // This goes through the companion withAlpha, so a colour at full alpha comes back as
        // Opaque.
        return withAlpha(NobaColor(scaled[0] shl 16 or (scaled[1] shl 8) or scaled[2]), alpha)
    }

    @JvmInline
    @Serializable(with = OpaqueColorSerializer::class)
    value class Opaque(private val value: Int) : NobaColor {
        /**
         * Only color's RGB is used; whatever alpha it had becomes full alpha.
         */
        constructor(color: NobaColor) : this(color.rgb)

        /**
         * Any alpha bits passed in are masked off; for example, Opaque(0x12FF8800).argb is
         * 0xFFFF8800.
         */
        override val argb: Int get() = value and 0xFFFFFF or (0xFF shl 24)
    }

    @JvmInline
    @Serializable(with = TransparentColorSerializer::class)
    value class Transparent(override val argb: Int) : NobaColor

    companion object {
        val BLACK = from(ChatFormatting.BLACK)
        val DARK_BLUE = from(ChatFormatting.DARK_BLUE)
        val DARK_GREEN = from(ChatFormatting.DARK_GREEN)
        val DARK_AQUA = from(ChatFormatting.DARK_AQUA)
        val DARK_RED = from(ChatFormatting.DARK_RED)
        val DARK_PURPLE = from(ChatFormatting.DARK_PURPLE)
        val GOLD = from(ChatFormatting.GOLD)
        val GRAY = from(ChatFormatting.GRAY)
        val DARK_GRAY = from(ChatFormatting.DARK_GRAY)
        val BLUE = from(ChatFormatting.BLUE)
        val GREEN = from(ChatFormatting.GREEN)
        val AQUA = from(ChatFormatting.AQUA)
        val RED = from(ChatFormatting.RED)
        val LIGHT_PURPLE = from(ChatFormatting.LIGHT_PURPLE)
        val YELLOW = from(ChatFormatting.YELLOW)
        val WHITE = from(ChatFormatting.WHITE)

        /** RGB values of the legacy colours, to their formatting code. */
        val COLORS_TO_FORMATTING: Map<Int, ChatFormatting> = ChatFormatting.entries.filter { it.color != null }.associateBy { it.color!! }

        /**
         * Only colour codes are passed in here, and their color is never null.
         */
        private fun from(formatting: ChatFormatting) = Opaque(formatting.color!!)

        /** Six hex digits (RGB) or eight (ARGB), with or without a leading '#'; null for anything else. */
        fun fromHex(hex: String): NobaColor? {
            val digits = hex.removePrefix("#")
            // This reads as (not 6 and not 8 digits) or any non-hex digit, and it runs first so
            // toLong never throws.
            if(digits.length != 6 && digits.length != 8 || !digits.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) return null
            // The value is parsed as a Long because eight digits above 7FFFFFFF overflow toInt;
            // for example, FF000000 becomes -16777216.
            val value = digits.toLong(16).toInt()
            return if(digits.length == 6) Opaque(value) else Transparent(value)
        }

        /**
         * HSBtoRGB sets the alpha byte, so it is masked off before the value is passed to Opaque.
         */
        fun fromHSB(hue: Float, saturation: Float, brightness: Float): NobaColor = Opaque(Color.HSBtoRGB(hue, saturation, brightness) and 0xFFFFFF)

        /** [color] with the given alpha (0 to 255); full alpha gives an [Opaque] colour. */
        fun withAlpha(color: NobaColor, alpha: Int): NobaColor = if(alpha >= 255) Opaque(color.rgb) else Transparent(color.withAlpha(alpha))

        /** [color] with the given alpha as a fraction from 0 to 1. */
        @JvmName("withAlphaFraction")
        fun withAlpha(color: NobaColor, alpha: Float): NobaColor = withAlpha(color, (alpha * 255).toInt())

        /** This colour with the given alpha as a fraction from 0 to 1. */
        fun NobaColor.withAlpha(alpha: Float): NobaColor = withAlpha(this, (alpha * 255).toInt())

        /** This colour as [C]: opaque colours drop their alpha. */
        inline fun <reified C : NobaColor> NobaColor.asType(): C =
            (if(Opaque::class.java.isAssignableFrom(C::class.java)) withFullAlpha() else Transparent(argb)) as C
    }
}

/** An opaque colour from its RGB value. */
fun NobaColor(rgb: Int): NobaColor = NobaColor.Opaque(rgb)

/*
 * Turns a plain string into a styled chat component in one call. Each extension converts the
 * receiver with toText() and then applies a colour, returning the MutableComponent so callers can
 * chain more styling. The withColor overloads take an RGB integer, a ChatFormatting code or a
 * NobaColor, while the sixteen named helpers each fix one ChatFormatting colour.
 */
package dev.telnezo.noba.utils.mc.text

import dev.telnezo.noba.utils.NobaColor
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.MutableComponent

/**
 * The integer is a packed RGB value, so 0xFF5555 gives a light red that does not have to be one of
 * the ChatFormatting colours.
 */
inline fun String.withColor(color: Int): MutableComponent = this.toText().withColor(color)
/**
 * Goes through withStyle, so a non-colour code such as BOLD is accepted too and applied as
 * formatting.
 */
inline fun String.withColor(formatting: ChatFormatting): MutableComponent = this.toText().withStyle(formatting)
/**
 * Unwraps the NobaColor to its rgb integer and then colours the component the same way as the Int
 * overload.
 */
inline fun String.withColor(color: NobaColor): MutableComponent = this.toText().withColor(color.rgb)

/**
 * Each helper below differs only in the ChatFormatting constant it passes to withStyle.
 */
inline fun String.black(): MutableComponent = this.toText().withStyle(ChatFormatting.BLACK)
inline fun String.darkBlue(): MutableComponent = this.toText().withStyle(ChatFormatting.DARK_BLUE)
inline fun String.darkGreen(): MutableComponent = this.toText().withStyle(ChatFormatting.DARK_GREEN)
inline fun String.darkAqua(): MutableComponent = this.toText().withStyle(ChatFormatting.DARK_AQUA)
inline fun String.darkRed(): MutableComponent = this.toText().withStyle(ChatFormatting.DARK_RED)
inline fun String.darkPurple(): MutableComponent = this.toText().withStyle(ChatFormatting.DARK_PURPLE)
inline fun String.gold(): MutableComponent = this.toText().withStyle(ChatFormatting.GOLD)
inline fun String.gray(): MutableComponent = this.toText().withStyle(ChatFormatting.GRAY)
inline fun String.darkGray(): MutableComponent = this.toText().withStyle(ChatFormatting.DARK_GRAY)
inline fun String.blue(): MutableComponent = this.toText().withStyle(ChatFormatting.BLUE)
inline fun String.green(): MutableComponent = this.toText().withStyle(ChatFormatting.GREEN)
inline fun String.aqua(): MutableComponent = this.toText().withStyle(ChatFormatting.AQUA)
inline fun String.red(): MutableComponent = this.toText().withStyle(ChatFormatting.RED)
inline fun String.lightPurple(): MutableComponent = this.toText().withStyle(ChatFormatting.LIGHT_PURPLE)
inline fun String.yellow(): MutableComponent = this.toText().withStyle(ChatFormatting.YELLOW)
inline fun String.white(): MutableComponent = this.toText().withStyle(ChatFormatting.WHITE)

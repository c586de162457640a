package dev.telnezo.noba.utils.mc.text

import dev.telnezo.noba.utils.NobaColor
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent

/*
 * Style helpers on a component: each changes this component's style in place and returns it, as withStyle does,
 * so they work both chained and inside apply { }.
 */
fun MutableComponent.withColor(color: NobaColor): MutableComponent = withColor(color.rgb)

/**
 * Formats add to the style: bold().red() keeps both.
 */
fun MutableComponent.bold(): MutableComponent = withStyle(ChatFormatting.BOLD)
fun MutableComponent.underline(): MutableComponent = withStyle(ChatFormatting.UNDERLINE)
fun MutableComponent.strikethrough(): MutableComponent = withStyle(ChatFormatting.STRIKETHROUGH)
fun MutableComponent.obfuscated(): MutableComponent = withStyle(ChatFormatting.OBFUSCATED)

/**
 * Each colour replaces the one before, e.g. red().gold() is gold.
 */
fun MutableComponent.black(): MutableComponent = withStyle(ChatFormatting.BLACK)
fun MutableComponent.darkBlue(): MutableComponent = withStyle(ChatFormatting.DARK_BLUE)
fun MutableComponent.darkGreen(): MutableComponent = withStyle(ChatFormatting.DARK_GREEN)
fun MutableComponent.darkAqua(): MutableComponent = withStyle(ChatFormatting.DARK_AQUA)
fun MutableComponent.darkRed(): MutableComponent = withStyle(ChatFormatting.DARK_RED)
fun MutableComponent.darkPurple(): MutableComponent = withStyle(ChatFormatting.DARK_PURPLE)
fun MutableComponent.gold(): MutableComponent = withStyle(ChatFormatting.GOLD)
fun MutableComponent.gray(): MutableComponent = withStyle(ChatFormatting.GRAY)
fun MutableComponent.darkGray(): MutableComponent = withStyle(ChatFormatting.DARK_GRAY)
fun MutableComponent.blue(): MutableComponent = withStyle(ChatFormatting.BLUE)
fun MutableComponent.green(): MutableComponent = withStyle(ChatFormatting.GREEN)
fun MutableComponent.aqua(): MutableComponent = withStyle(ChatFormatting.AQUA)
fun MutableComponent.red(): MutableComponent = withStyle(ChatFormatting.RED)
fun MutableComponent.lightPurple(): MutableComponent = withStyle(ChatFormatting.LIGHT_PURPLE)
fun MutableComponent.yellow(): MutableComponent = withStyle(ChatFormatting.YELLOW)
fun MutableComponent.white(): MutableComponent = withStyle(ChatFormatting.WHITE)

/** Text with § codes to a component ([convertToText] with '§' as the format code). */
fun String.legacyToComponent(): Component = convertToText('§')

/** This component as text with § codes ([toLegacyFormatting]), without the reset of an unstyled root (server chat
 * lines start with their first colour, as the chat regexes expect). */
fun Component.toLegacy(): String = toLegacyFormatting().removePrefix("§r")

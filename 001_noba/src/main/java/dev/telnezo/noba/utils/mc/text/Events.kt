/*
 * Adds click and hover behaviour to class_5250 values by restyling them through method_27694, and
 * reads the command string back out of a click event.
 */
package dev.telnezo.noba.utils.mc.text

import java.net.URI

import net.minecraft.network.chat.ClickEvent as class_2558
import net.minecraft.class_2561
import net.minecraft.network.chat.HoverEvent as class_2568
import net.minecraft.class_2583
import net.minecraft.class_5250

fun class_2583.hoverText(text: class_2561): class_2583 =
    method_10949(class_2568.class_10613(text))

/**
 * The command defaults to the value's own string, so text that spells a command can make itself
 * clickable. Any command not starting with / throws IllegalArgumentException.
 */
fun class_5250.runCommand(command: String = this.string): class_5250 {
    require(command.startsWith("/")) { "The provided command string must start with a /" }
    return method_27694 { it.method_10958(class_2558.class_10609(command)) }
}

fun class_5250.openUrl(url: String): class_5250 =
    method_27694 { it.method_10958(class_2558.class_10608(URI.create(url))) }

/**
 * Only the class_10609 and class_10610 variants carry a command, and any other variant yields
 * null. command() turns that null into an IllegalStateException.
 */
fun class_2558.commandOrNull(): String? =
    when (this) {
        is class_2558.class_10609 -> this.comp_3506()
        is class_2558.class_10610 -> this.comp_3507()
        else -> null
    }

fun class_2558.command(): String =
    checkNotNull(this.commandOrNull()) { "Cannot find command on click event" }

fun class_5250.hoverText(text: class_2561): class_5250 =
    method_27694 { it.hoverText(text) }

inline fun class_5250.hoverText(builder: class_5250.() -> Unit): class_5250 =
    hoverText(Text(builder))

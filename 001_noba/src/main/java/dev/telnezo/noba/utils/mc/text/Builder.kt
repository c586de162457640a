/*
 * Helpers that build class_5250 values: each factory makes a base value from a translation key, a
 * literal or nothing, then runs the optional receiver lambda on it with apply, so styling and
 * appends happen before it is returned. The toText conversions turn any object into a class_5250,
 * passing existing class_2561 values through method_27661 and mapping strings by their content.
 */
package dev.telnezo.noba.utils.mc.text

import net.minecraft.class_2561
import net.minecraft.class_5250

inline fun tr(
    key: String,
    vararg args: Any,
    builder: class_5250.() -> Unit = {}
): class_5250 =
    class_2561.method_43469(key, *args).apply(builder)

inline fun tr(
    key: String,
    builder: class_5250.() -> Unit = {}
): class_5250 =
    class_2561.method_43471(key).apply(builder)

inline fun Text(builder: class_5250.() -> Unit): class_5250 =
    class_2561.method_43473().apply(builder)

inline fun Text(literal: String, builder: class_5250.() -> Unit = {}): class_5250 =
    class_2561.method_43470(literal).apply(builder)

inline fun Text(literal: Any?, builder: class_5250.() -> Unit = {}): class_5250 =
    literal.toText().apply(builder)

inline fun Text(): class_5250 = class_2561.method_43473()

inline fun class_5250.appendLine(line: class_2561): class_5250 =
    method_10852(line).appendLine()

inline fun class_5250.appendLine(): class_5250 =
    method_27693("\n")

inline fun class_2561.copy(builder: class_5250.() -> Unit): class_5250 =
    method_27661().apply(builder)

/**
 * A null string becomes the literal "null", while an empty string uses the no-argument Text()
 * factory instead of a literal.
 */
fun String?.toText(): class_5250 {
    return when {
        this == null -> Text("null")
        this.isEmpty() -> Text()
        else -> Text(this)
    }
}

@Suppress("USELESS_CAST")
fun Any?.toText(): class_5250 {
    // Strings go to String?.toText above. A null receiver fails both type checks and falls to the
    // else branch, giving the text "null".
    return when (this) {
        is class_2561 -> this.method_27661()
        is String -> this.toText()
        else -> Text(this.toString())
    } as class_5250
}

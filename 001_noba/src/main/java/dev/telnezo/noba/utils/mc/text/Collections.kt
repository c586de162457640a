/*
 * Joins an iterable into one class_2561 through class_2564.method_37112 with a separator. Two
 * overloads first map each element with the formatter, and the other two take class_2561 elements
 * as they are. A String separator is wrapped with Text first.
 */
package dev.telnezo.noba.utils.mc.text

import net.minecraft.class_2561
import net.minecraft.class_2564

inline fun <T> Iterable<T>.joinToText(
    separator: class_2561,
    formatter: (T) -> class_2561,
): class_2561 = class_2564.method_37112(map(formatter), separator)

inline fun <T> Iterable<T>.joinToText(
    separator: String,
    formatter: (T) -> class_2561,
): class_2561 = class_2564.method_37112(map(formatter), Text(separator))

fun Iterable<class_2561>.joinToText(separator: class_2561): class_2561 =
    class_2564.method_37112(this.toList(), separator)

fun Iterable<class_2561>.joinToText(separator: String): class_2561 =
    class_2564.method_37112(this.toList(), Text(separator))

package dev.telnezo.noba.utils.mc.text

import net.minecraft.class_1074
import net.minecraft.class_2561
import net.minecraft.class_2588
import net.minecraft.class_8828

/**
 * Matching ignores case. Hex sequences such as "§#rrggbb" are not matched and stay in the cleaned
 * string. translationKey throws unless the content is translatable. contentAsString returns null
 * for other content, which makes toLegacyFormatting throw.
 */
val COLOR_CODE_REGEX = "§[0-9A-FK-ORZ]".toRegex(RegexOption.IGNORE_CASE)

/**
 * Removes color codes from a given string.
 *
 * @return String without color codes.
 */
val String.cleaned: String get() = COLOR_CODE_REGEX.replace(this, "")

/**
 * Gets this text's content as a cleaned [String].
 *
 * Note: this operation is forwarded to [String.cleaned].
 */
inline val class_2561.cleanedString: String get() = string.cleaned

/**
 * Get this text's translation key.
 *
 * @throws IllegalStateException If the text does not contain a [class_2588].
 */
val class_2561.translationKey: String
    get() = when(val content = method_10851()) {
        is class_2588 -> content.method_11022()
        else -> error("content is not a TranslatableContents")
    }

/**
 * Get this text's content as a string, if applicable.
 */
val class_2561.contentAsString: String?
    get() = when(val content = method_10851()) {
        is class_8828 -> content.comp_737()
        is class_2588 -> class_1074.method_4662(content.method_11022(), *content.method_11023())
        else -> null
    }

/*
 * Colors each character of a text by its position along a two-color gradient, and picks between
 * that gradient and a caller-supplied fallback based on a config flag.
 */
package dev.telnezo.noba.utils.mc.text

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.Client
import net.minecraft.class_2561
import net.minecraft.class_5250
import net.minecraft.class_9848

fun class_2561.withGradient(color: Pair<NobaColor, NobaColor>): class_5250 {
    val text = class_2561.method_43473()
    // Character widths come from the client font, so this must run on the client thread
    check(Client.onThread) { "This can only be executed on the client thread due to font changes in 1.21.9" }

    // Formatting codes are stripped first, so they are neither measured nor colored.
    val string = this.cleanedString
    require(string.isNotEmpty()) { "Cannot make an empty Text element have a gradient" }

    val totalWidth = Client.font.method_1727(string)
    var elapsed = 0

    for(character in string) {
        val characterSizedString = character.toString()
        val characterWidth = Client.font.method_1727(characterSizedString)
        // Progress is measured at each character's horizontal midpoint, so with two characters of
        // width 6 (total 12) they get 3/12 = 0.25 and 9/12 = 0.75, never exactly either endpoint
        // color.
        val progress = (elapsed + (characterWidth / 2.toFloat())) / totalWidth
        val characterText = class_2561.method_43470(characterSizedString)
        val characterColor = class_9848.method_61319(progress, color.first.rgb, color.second.rgb)
        characterText.method_54663(characterColor)
        text.method_10852(characterText)
        elapsed += characterWidth
    }

    // The original style is set on the container only after all characters are appended.
    text.method_10862(this.method_10866())

    return text
}

fun class_2561.withGradientOr(gradient: Pair<NobaColor, NobaColor>, fallback: class_5250.() -> class_5250): class_5250 {
    // The gradient is used only when the internal gradients setting is enabled.
    return if (NobaConfig.internal.gradients) {
        this.withGradient(gradient)
    } else {
        fallback(this.method_27661())
    }
}

/*
 * Colours each character of a text along a two-colour gradient, measuring widths with the client
 * font. The gradient is skipped when the config disables it.
 */
package dev.telnezo.noba.utils.mc.text

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.Client

import net.minecraft.class_2561
import net.minecraft.class_5250
import net.minecraft.class_9848

fun class_2561.withGradient(color: Pair<NobaColor, NobaColor>): class_5250 {
    val out = Text()
    // This check runs before any font measurement and throws IllegalStateException off the client
    // thread.
    check(Client.onThread) { "This can only be executed on the client thread due to font changes in 1.21.9" }

    val text = this.cleanedString
    require(text.isNotEmpty()) { "Cannot make an empty Text element have a gradient" }
    val textWidth = Client.font.method_1727(text)
    var currentWidth = 0
    for (intIndex in text.indices) {
        val char = text[intIndex]
        val charStr = char.toString()
        val charWidth = Client.font.method_1727(charStr)
        // position of the character's centre along the whole text, 0..1
        val relative = (charWidth.toFloat() / 2 + currentWidth) / textWidth
        // With character widths 4 and 6 (total 10), the first character sits at 2/10 = 0.2 and the
        // second at (3+4)/10 = 0.7, so neither end colour is reached exactly.
        val lerped = class_9848.method_75605(relative, color.first.rgb, color.second.rgb)
        out.method_10852(charStr.toText().method_54663(lerped))
        currentWidth += charWidth
    }
    // The source's style is applied to the outer container, while each appended character keeps
    // its own colour.
    out.method_10862(this.method_10866())

    return out
}

fun class_2561.withGradientOr(gradient: Pair<NobaColor, NobaColor>, fallback: (class_5250) -> class_5250): class_5250 {
    return if(NobaConfig.internal.gradients) {
        withGradient(gradient)
    } else {
        // With gradients off, fallback receives method_27661 of this text, and its result is
        // returned in place of a gradient.
        fallback(this.method_27661())
    }
}

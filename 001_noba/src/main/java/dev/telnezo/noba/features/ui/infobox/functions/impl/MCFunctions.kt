/*
 * Publishes the four client readings from Mc.kt (ping, tps, fps, day) as info box functions, each
 * wrapped by InfoBoxFunction.of.
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.features.ui.infobox.functions.Functions
import dev.telnezo.noba.features.ui.infobox.functions.InfoBoxFunction

class MCFunctions : Functions {
    override val functions = listOf(
        InfoBoxFunction.of(::ping),
        InfoBoxFunction.of(::tps),
        InfoBoxFunction.of(::fps),
        InfoBoxFunction.of(::day),
    )
}

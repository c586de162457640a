/*
 * Groups seven Skyblock functions into one Functions provider. Each top-level function reference
 * is wrapped by InfoBoxFunction.of, the same way the player and primitive providers do.
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.features.ui.infobox.functions.Functions
import dev.telnezo.noba.features.ui.infobox.functions.InfoBoxFunction

class SkyblockFunctions : Functions {
    override val functions: List<InfoBoxFunction<*>> = listOf(
        InfoBoxFunction.of(::level),
        InfoBoxFunction.of(::levelColor),
        InfoBoxFunction.of(::xp),
        InfoBoxFunction.of(::coins),
        InfoBoxFunction.of(::bits),
        InfoBoxFunction.of(::zone),
        InfoBoxFunction.of(::island),
    )
}

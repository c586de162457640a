/*
 * Collects the six player functions into one Functions provider. Each top-level function reference
 * is wrapped by InfoBoxFunction.of, so all of them are exposed the same way.
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.features.ui.infobox.functions.Functions
import dev.telnezo.noba.features.ui.infobox.functions.InfoBoxFunction

class PlayerFunctions : Functions {
    override val functions: List<InfoBoxFunction<*>> = listOf(
        InfoBoxFunction.of(::x),
        InfoBoxFunction.of(::y),
        InfoBoxFunction.of(::z),
        InfoBoxFunction.of(::pitch),
        InfoBoxFunction.of(::yaw),
        InfoBoxFunction.of(::bps),
    )
}

/*
 * Groups the primitive helpers into one Functions provider. The four annotated functions are
 * wrapped via InfoBoxFunction.of, but concat already implements InfoBoxFunction and is listed as
 * is.
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.features.ui.infobox.functions.Functions
import dev.telnezo.noba.features.ui.infobox.functions.InfoBoxFunction

class PrimitiveFunctions : Functions {
    override val functions: List<InfoBoxFunction<*>> = listOf(
        InfoBoxFunction.of(::`null`),
        InfoBoxFunction.of(::round),
        InfoBoxFunction.of(::int),
        InfoBoxFunction.of(::str),
        concat,
    )
}

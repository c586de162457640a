/*
 * Registers the conditional plus the comparison and arithmetic operators from Operators.kt as info
 * box functions.
 */
package dev.telnezo.noba.features.ui.infobox.functions.impl

import dev.telnezo.noba.features.ui.infobox.functions.Functions
import dev.telnezo.noba.features.ui.infobox.functions.InfoBoxFunction

class OperatorFunctions : Functions {
    /**
     * if_ is already an InfoBoxFunction object, so it goes in as is; the rest are wrapped by
     * InfoBoxFunction.of.
     */
    override val functions = listOf(
        if_,
        InfoBoxFunction.of(::equal),
        InfoBoxFunction.of(::gt),
        InfoBoxFunction.of(::gte),
        InfoBoxFunction.of(::lt),
        InfoBoxFunction.of(::lte),
        InfoBoxFunction.of(::div),
        InfoBoxFunction.of(::mul),
        InfoBoxFunction.of(::add),
        InfoBoxFunction.of(::sub),
        InfoBoxFunction.of(::mod),
    )
}

/*
 * Holds event settings as a single Hoppity sub-category with three toggles, all off by default.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory

class EventsConfig : AbstractCategory() {
    @Object val hoppity by category(HoppityConfig())

    class HoppityConfig : AbstractCategory() {
        var eggGuess by option(false)
        var guessLine by option(false)
        var requireMythicRabbit by option(false)
    }
}

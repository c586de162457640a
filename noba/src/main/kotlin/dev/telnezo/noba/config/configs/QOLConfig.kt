/*
 * Holds quality-of-life settings as one sound filter sub-category with two mute toggles, both off
 * by default.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory

class QOLConfig : AbstractCategory() {
    @Object val soundFilters by category(SoundFilters())

    class SoundFilters : AbstractCategory() {
        var muteEndermanScreams by option(false)
        var muteEndermen by option(false)
    }
}

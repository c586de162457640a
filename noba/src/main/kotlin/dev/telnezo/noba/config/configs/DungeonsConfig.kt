/*
 * Holds dungeon settings: a top-level ready-up self-highlight toggle and a duplicate-class alert
 * sub-category with its own two toggles.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory

class DungeonsConfig : AbstractCategory() {
    var readyUpHighlightSelf by option(false)

    @Object val dupeClassAlert by category(DupeClassAlertConfig())

    class DupeClassAlertConfig : AbstractCategory() {
        var enabled by option(false)
        var sendMessage by option(false)
    }
}

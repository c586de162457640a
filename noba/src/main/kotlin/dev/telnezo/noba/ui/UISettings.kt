package dev.telnezo.noba.ui

import dev.norlano.histoire.Histoire
import dev.norlano.histoire.Object
import dev.telnezo.noba.Noba

/** Settings of the HUD elements, kept apart from the main config. */
object UISettings : Histoire(Noba.CONFIG_DIR.resolve("ui.json")) {
    /**
     * Each HUD element has its own TextElement, so its text shadow is set separately.
     */
    @Object val minibossTimers = TextElement()
    @Object val cocoonRespawnTimer = TextElement()
    @Object val itemPickupLog = TextElement()

    class TextElement {
        var textShadow = true
    }
}

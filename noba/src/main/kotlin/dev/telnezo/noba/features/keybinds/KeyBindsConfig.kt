package dev.telnezo.noba.features.keybinds

import dev.norlano.histoire.Histoire
import dev.telnezo.noba.Noba

/**
 * The user's command key binds, saved apart from the main config.
 */
object KeyBindsConfig : Histoire(Noba.CONFIG_DIR.resolve("keybinds.json"), migrations) {
    /**
     * A list keeps the user's order and lets two binds share a key.
     */
    var keyBinds: MutableList<KeyBind> = mutableListOf()
}

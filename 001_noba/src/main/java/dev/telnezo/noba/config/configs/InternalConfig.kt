/*
 * Declares internal settings as delegated options: a chat level for mod API errors, plus three
 * boolean switches passed true.
 */
package dev.telnezo.noba.config.configs

import dev.telnezo.noba.api.enums.ModAPIErrorLevel
import dev.telnezo.noba.config.core.AbstractCategory
import net.fabricmc.loader.api.FabricLoader

class InternalConfig : AbstractCategory() {
    var sendModApiErrorsInChat by option<ModAPIErrorLevel> {
        // Yields OFF when the mod with id skyblocktweaks-fabric is loaded, otherwise REDUCED.
        if (FabricLoader.getInstance().isModLoaded("skyblocktweaks-fabric")) ModAPIErrorLevel.OFF
        else ModAPIErrorLevel.REDUCED
    }

    var enableBazaarApi by option(true)

    var gradients by option(true)

    var updateChecker by option(true)
}

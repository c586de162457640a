/*
 * Collects a fixed set of Histoire config objects and passes each one, in list order, to a
 * function the caller supplies. The list keeps the Histoire type, but the applicator only receives
 * them as Any.
 */
package dev.telnezo.noba.generated

import dev.norlano.histoire.Histoire
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.features.chat.filters.ChatFiltersConfig
import dev.telnezo.noba.features.chat.notifications.ChatNotificationsConfig
import dev.telnezo.noba.features.general.RefillFromSacksFeature
import dev.telnezo.noba.features.keybinds.KeyBindsConfig
import dev.telnezo.noba.features.ui.infobox.InfoBoxesConfig
import dev.telnezo.noba.ui.UISettings

object NobaConfigModules {
    val collected: List<Histoire> = listOf(
        NobaConfig,
        ChatFiltersConfig,
        ChatNotificationsConfig,
        RefillFromSacksFeature.CustomRefillsConfig,
        KeyBindsConfig,
        InfoBoxesConfig,
        UISettings,
    )

    fun init(applicator: (Any) -> Unit) {
        collected.forEach(applicator)
    }
}

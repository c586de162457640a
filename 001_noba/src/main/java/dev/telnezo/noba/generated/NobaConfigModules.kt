/*
 * Gathers the Histoire config singletons, including one nested under RefillFromSacksFeature, and
 * lets a caller run one function over each of them in list order.
 */
package dev.telnezo.noba.generated

import dev.norlano.histoire.Histoire
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.features.chat.filters.ChatFiltersConfig
import dev.telnezo.noba.features.chat.notifications.ChatNotificationsConfig
import dev.telnezo.noba.features.general.RefillFromSacksFeature
import dev.telnezo.noba.features.keybinds.KeyBindsConfig
import dev.telnezo.noba.features.ui.infobox.InfoBoxesConfig
import dev.telnezo.noba.features.visuals.items.VisualItemConfig
import dev.telnezo.noba.ui.UISettings

/**
 * Building this list makes each listed config object initialize in the written order, if it has
 * not already.
 */
object NobaConfigModules {
    /**
     * List of collected config instances
     */
    val collected: List<Histoire> = listOf(
        NobaConfig,
        ChatFiltersConfig,
        ChatNotificationsConfig,
        RefillFromSacksFeature.CustomRefillsConfig,
        KeyBindsConfig,
        InfoBoxesConfig,
        VisualItemConfig,
        UISettings,
    )

    /**
     * Applies [applicator] to every collected config
     */
    fun init(applicator: (Any) -> Unit) {
        // Nothing records that this ran, so a second call passes every config to applicator again.
        collected.forEach(applicator)
    }
}

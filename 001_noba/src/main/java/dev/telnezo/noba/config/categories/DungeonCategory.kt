/*
 * Defines the dungeon settings screen as Neptune categories over DungeonsConfig, with the file
 * annotation registering English defaults for every translation key that trResolved looks up
 * below. The top category holds a ready-up highlight toggle and nests a sub-category, bound to the
 * config's dupeClassAlert section and built by dupeClass. In that sub-category, the message toggle
 * depends on the enabled toggle.
 */
@file:GatheredTranslations(
    GatheredTranslation(translationKey = "noba.config.dungeon.highlightSelf", translationValue = "Highlight Self in Ready Up"),
    GatheredTranslation(translationKey = "noba.config.dungeon.highlightSelf.tooltip", translationValue = "Highlights yourself in the Dungeon ready up menu"),
    GatheredTranslation(translationKey = "noba.config.dungeon.dupeClassAlert", translationValue = "Dupe Class Alert"),
    GatheredTranslation(translationKey = "noba.config.dungeon.dupeClassAlert.tooltip", translationValue = "Alerts when there are two or more people on a class"),
    GatheredTranslation(translationKey = "noba.config.dungeon.dupeClassAlert.sendMessage", translationValue = "Send Message"),
    GatheredTranslation(translationKey = "noba.config.dungeon.dupeClassAlert.sendMessage.tooltip", translationValue = "Sends a message in party chat when a dupe class is detected (once per run)")
)

package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.DungeonsConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.trResolved
import moe.nea.mcautotranslations.annotations.GatheredTranslation
import moe.nea.mcautotranslations.annotations.GatheredTranslations

val DungeonsCategory = NeptuneCategory<DungeonsConfig> {
    option({ ::readyUpHighlightSelf }) {
        title = trResolved("noba.config.dungeon.highlightSelf")
        description = trResolved("noba.config.dungeon.highlightSelf.tooltip")

        booleanWidget()
    }

    // The first lambda picks the nested config object, so dupeClass edits that object's fields
    // rather than DungeonsConfig directly.
    category({ dupeClassAlert }, trResolved("noba.config.dungeon.dupeClassAlert"), dupeClass)
}

private val dupeClass = NeptuneCategory<DungeonsConfig.DupeClassAlertConfig> {
    // Kept in a local so the sendMessage option below can name it as a requirement; that option
    // must come after this one.
    val enabled = option({ ::enabled }) {
        // Reuses the shared enabled label; only the tooltip is dungeon-specific.
        title = CommonText.Config.ENABLED
        description = trResolved("noba.config.dungeon.dupeClassAlert.tooltip")

        booleanWidget()
    }

    option({ ::sendMessage }) {
        title = trResolved("noba.config.dungeon.dupeClassAlert.sendMessage")
        description = trResolved("noba.config.dungeon.dupeClassAlert.sendMessage.tooltip")
        require { +option(enabled) }

        booleanWidget()
    }
}

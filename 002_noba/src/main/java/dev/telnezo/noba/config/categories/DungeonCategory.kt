/*
 * Builds the Dungeons section of the settings screen: one top-level boolean option, plus a
 * dupeClassAlert subcategory in which the sendMessage option depends on that subcategory's own
 * enabled toggle.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.DungeonsConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.utils.CommonText
import net.minecraft.network.chat.Component

val dungeonsCategory: NeptuneCategory<DungeonsConfig> = NeptuneCategory {
    option({ this::readyUpHighlightSelf }) {
        title = Component.translatable("noba.config.dungeons.highlightSelf")
        booleanWidget()
    }

    // dupeClassAlert picks the nested DupeClassAlertConfig instance, and the private dupeClass
    // layout below is applied to it.
    category(
        { dupeClassAlert },
        Component.translatable("noba.config.dungeons.dupeClassAlert"),
        dupeClass,
    )
}

private val dupeClass: NeptuneCategory<DungeonsConfig.DupeClassAlertConfig> = NeptuneCategory {
    val enabled = option({ this::enabled }) {
        title = CommonText.Config.ENABLED
        description = Component.translatable("noba.config.dungeons.dupeClassAlert.enabled.tooltip")
        booleanWidget()
    }

    option({ this::sendMessage }) {
        title = Component.translatable("noba.config.dungeons.dupeClassAlert.sendMessage")
        description = Component.translatable("noba.config.dungeons.dupeClassAlert.sendMessage.tooltip")
        // Depends on the enabled handle captured above, which is why enabled is declared first in
        // this block.
        require { +option(enabled) }
        booleanWidget()
    }
}

/*
 * Builds the Crimson Isle section of the settings screen from two nested subcategories, each laid
 * out by a private NeptuneCategory over its own nested config object. In each subcategory the
 * enabled toggle is declared first, and its handle is reused in later require blocks so the other
 * options depend on it. The text shadow option is the one exception: it binds to a shared
 * UISettings object instead of the receiver config.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.configs.CrimsonIsleConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.enumWidget
import dev.telnezo.noba.ui.UISettings
import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.hypixel.HypixelChannel
import net.minecraft.network.chat.Component

val crimsonIsleCategory: NeptuneCategory<CrimsonIsleConfig> = NeptuneCategory {
    // The first lambda picks the nested config object inside CrimsonIsleConfig that this
    // subcategory edits, and the private layout passed last is applied to it.
    category(
        { announceVanquisher },
        Component.translatable("noba.config.crimsonIsle.announceVanquisher"),
        announceVanquisher,
    )

    category(
        { minibossTimers },
        Component.translatable("noba.config.crimsonIsle.minibossTimers"),
        minibossTimers,
    )
}

private val announceVanquisher: NeptuneCategory<CrimsonIsleConfig.AnnounceVanquisherConfig> = NeptuneCategory {
    // The returned handle is kept so later options can name it in require; it must be declared
    // before them because they reference this val.
    val enabled = option({ this::enabled }) {
        title = CommonText.Config.ENABLED
        booleanWidget()
    }

    option({ this::announceChannel }) {
        title = CommonText.Config.ANNOUNCE_CHANNEL
        require { +option(enabled) }
        // Only these two HypixelChannel constants are passed to the widget.
        enumWidget(HypixelChannel.ALL, HypixelChannel.PARTY)
    }
}

private val minibossTimers: NeptuneCategory<CrimsonIsleConfig.MinibossTimersConfig> = NeptuneCategory {
    val enabled = option({ this::enabled }) {
        title = CommonText.Config.ENABLED
        booleanWidget()
    }

    option({ this::showRespawnTimerInWorld }) {
        title = Component.translatable("noba.config.crimsonIsle.minibossTimers.showRespawnTimerInWorld")
        description = Component.translatable("noba.config.crimsonIsle.minibossTimers.showRespawnTimeInWorld.tooltip")
        require { +option(enabled) }
        booleanWidget()
    }

    // Text shadow is stored in the UI settings rather than in this config
    option(OptionBinding.property(UISettings.minibossTimers::textShadow)) {
        title = CommonText.Config.TEXT_SHADOW
        require { +option(enabled) }
        booleanWidget()
    }
}

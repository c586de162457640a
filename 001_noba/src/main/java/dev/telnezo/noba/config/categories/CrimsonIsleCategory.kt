/*
 * Builds the Crimson Isle settings tree: the top-level category nests two subcategories, and each
 * reads its own section of CrimsonIsleConfig through a selector lambda. In each subcategory the
 * enabled toggle is declared first and kept in a local. The options after it pass that local to
 * require, which makes them depend on the toggle.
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

val CrimsonIsleCategory: NeptuneCategory<CrimsonIsleConfig> = {
    category({ announceVanquisher }, Component.translatable("noba.config.crimsonIsle.announceVanquisher"), announceVanquisher)
    category({ minibossTimers }, Component.translatable("noba.config.crimsonIsle.minibossTimers"), minibossTimers)
}

private val announceVanquisher: NeptuneCategory<CrimsonIsleConfig.AnnounceVanquisherConfig> = {
    val enabled = option({ ::enabled }, {
        title = CommonText.Config.ENABLED
        booleanWidget()
    })

    option({ ::announceChannel }, {
        title = CommonText.Config.ANNOUNCE_CHANNEL
        // Makes the channel picker depend on the enabled toggle declared above.
        require { +option(enabled) }
        enumWidget(HypixelChannel.ALL, HypixelChannel.PARTY)
    })
}

private val minibossTimers: NeptuneCategory<CrimsonIsleConfig.MinibossTimersConfig> = {
    val enabled = option({ ::enabled }, {
        title = CommonText.Config.ENABLED
        booleanWidget()
    })

    option({ ::showRespawnTimerInWorld }, {
        title = Component.translatable("noba.config.crimsonIsle.minibossTimers.showRespawnTimerInWorld")
        description = Component.translatable("noba.config.crimsonIsle.minibossTimers.showRespawnTimeInWorld.tooltip")
        require { +option(enabled) }
        booleanWidget()
    })

    option(OptionBinding.property(UISettings.minibossTimers::textShadow), {
        title = CommonText.Config.TEXT_SHADOW
        require { +option(enabled) }
        booleanWidget()
    })
}

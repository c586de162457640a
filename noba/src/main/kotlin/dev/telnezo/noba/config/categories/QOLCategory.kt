/*
 * Lays out the QOL screen section: a sound filters sub-section with two separate toggles, bound to
 * QOLConfig.SoundFilters and titled by keys under noba.config.qol.soundFilters.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.QOLConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import net.minecraft.network.chat.Component

val QOLCategory = NeptuneCategory<QOLConfig> {
    category({ soundFilters }, Component.translatable("noba.config.qol.soundFilters")) {
        option({ ::muteEndermanScreams }) {
            title = Component.translatable("noba.config.qol.soundFilters.muteEndermanScreams")
            booleanWidget()
        }
        option({ ::muteEndermen }) {
            title = Component.translatable("noba.config.qol.soundFilters.muteEndermen")
            booleanWidget()
        }
    }
}

/*
 * Lays out the mining screen section: a glacite mineshaft sub-section with three toggles, bound by
 * property reference to GlaciteMineshaftConfig and titled by keys under
 * noba.config.mining.glaciteMineshaft. No option has a require block, so each one can be set on
 * its own.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.MiningConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import net.minecraft.network.chat.Component

val miningCategory = NeptuneCategory<MiningConfig> {
    category({ glaciteMineshaft }, Component.translatable("noba.config.mining.glaciteMineshaft")) {
        option({ ::entranceWaypoint }) {
            title = Component.translatable("noba.config.mining.glaciteMineshaft.entranceWaypoint")
            booleanWidget()
        }
        option({ ::ladderWaypoint }) {
            title = Component.translatable("noba.config.mining.glaciteMineshaft.ladderWaypoint")
            booleanWidget()
        }
        option({ ::corpseLocator }) {
            title = Component.translatable("noba.config.mining.glaciteMineshaft.corpseLocator")
            booleanWidget()
        }
    }
}

/*
 * Builds the Rift settings screen for RiftConfig: build opens one translated "timers" category and
 * passes its context to riftTimers, which registers four options in order. Each option binds a
 * RiftConfig property through a property-reference lambda, sets a translated title and tooltip,
 * then attaches a widget. The first two option handles are kept so the warp-target option can
 * depend on them.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.telnezo.noba.config.configs.RiftConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.enumWidget
import net.minecraft.network.chat.Component

object RiftCategory : NeptuneCategory<RiftConfig> {
    override fun NeptuneCategoryContext<RiftConfig>.build() {
        category(Component.translatable("noba.config.rift.timers")) {
            riftTimers(this)
        }
    }

    private fun riftTimers(timers: NeptuneCategoryContext<RiftConfig>) {
        // The returned handle is kept so a later option can name this one in its requirement.
        val infusion = timers.option({ this::freeInfusionAlert }) {
            title = Component.translatable("noba.config.rift.timers.freeInfusions")
            description = Component.translatable("noba.config.rift.timers.freeInfusions.tooltip")
            booleanWidget()
        }

        val ss = timers.option({ this::splitStealAlert }) {
            title = Component.translatable("noba.config.rift.timers.splitSteal")
            description = Component.translatable("noba.config.rift.timers.splitSteal.tooltip")
            booleanWidget()
        }

        // Its handle is not kept, so no other option can depend on it.
        timers.option({ this::splitStealItemCooldown }) {
            title = Component.translatable("noba.config.rift.timers.splitStealItemCooldown")
            description = Component.translatable("noba.config.rift.timers.splitStealItemCooldown.tooltip")
            booleanWidget()
        }

        // This option comes last because its requirement uses the infusion and ss handles, which
        // must already exist.
        timers.option({ this::warpTarget }) {
            title = Component.translatable("noba.config.rift.timers.warpTarget")
            description = Component.translatable("noba.config.rift.timers.warpTarget.tooltip")
            // Only relevant when at least one of the alerts is enabled
            require { +(option(infusion) or option(ss)) }
            enumWidget()
        }
    }
}

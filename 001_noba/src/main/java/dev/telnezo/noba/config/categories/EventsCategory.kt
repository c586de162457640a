/*
 * Builds the settings screen section for EventsConfig, nesting a hoppity category whose three
 * boolean toggles are bound to EventsConfig.HoppityConfig properties, with the line option
 * depending on the egg-guess option.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.telnezo.noba.config.configs.EventsConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.utils.CommonText
import net.minecraft.class_2561

object EventsCategory : NeptuneCategory<EventsConfig> {
    override fun NeptuneCategoryContext<EventsConfig>.build() {
        // The first lambda picks the hoppity sub-config, so every option built inside hoppity()
        // binds to its properties.
        category({ hoppity }, class_2561.method_43471("noba.config.events.hoppity")) {
            hoppity()
        }
    }

    private fun NeptuneCategoryContext<EventsConfig.HoppityConfig>.hoppity() {
        // The option handle is kept in a val because the guessLine option refers to it in its
        // require block.
        val eggGuess = option({ ::eggGuess }) {
            title = class_2561.method_43471("noba.config.events.hoppity.eggGuess")
            description = class_2561.method_43471("noba.config.events.hoppity.eggGuess.tooltip")
            booleanWidget()
        }
        option({ ::guessLine }) {
            // The title comes from shared CommonText, and no description is set.
            title = CommonText.Config.LINE_TO_GUESS
            // only shown while egg guessing is enabled
            require { +option(eggGuess) }
            booleanWidget()
        }
        option({ ::requireMythicRabbit }) {
            title = class_2561.method_43471("noba.config.events.hoppity.requireMythicRabbit")
            description = class_2561.method_43471("noba.config.events.hoppity.requireMythicRabbit.tooltip")
            booleanWidget()
        }
    }
}

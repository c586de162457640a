/*
 * Lists the three ways a chat message can be matched, for use as a config option. Each constant
 * gets a translated label through NameableEnum's displayName.
 */
package dev.telnezo.noba.features.chat

import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.trResolved

import moe.nea.mcautotranslations.annotations.GatheredTranslation
import moe.nea.mcautotranslations.annotations.GatheredTranslations

import net.minecraft.class_2561

/**
 * The gathered keys and English defaults must use exactly the keys that displayName resolves.
 */
@GatheredTranslations(
    GatheredTranslation("noba.config.label.messageMatchingMode.contains", "Contains"),
    GatheredTranslation("noba.config.label.messageMatchingMode.startsWith", "Starts With"),
    GatheredTranslation("noba.config.label.messageMatchingMode.regex", "Regex"),
)
enum class MessageMatchingMode : NameableEnum {
    CONTAINS,
    STARTS_WITH,
    REGEX;

    override val displayName: class_2561
        get() = when (this) {
            CONTAINS -> trResolved("noba.config.label.messageMatchingMode.contains")
            STARTS_WITH -> trResolved("noba.config.label.messageMatchingMode.startsWith")
            REGEX -> trResolved("noba.config.label.messageMatchingMode.regex")
        }
}

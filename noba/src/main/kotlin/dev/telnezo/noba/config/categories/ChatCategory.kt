/*
 * Lays out the chat screen section, with one sub-section for each ChatConfig sub-category and an
 * enabled toggle at the top of each. That toggle's handle is kept in a local, so the sub-section's
 * other options can name it in their require blocks. Options are chosen by property reference, so
 * the compiler checks that each one exists on the config class.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.ChatConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.enumWidget
import dev.telnezo.noba.config.util.neptune.stringFieldWidget
import dev.telnezo.noba.features.chat.CopyChatFeature
import dev.telnezo.noba.utils.CommonText
import net.minecraft.network.chat.Component

val chatCategory = NeptuneCategory<ChatConfig> {
    // Titles use translation keys of the form noba.config.chat.<section>.<option>, except the
    // enabled toggles, which share CommonText.Config.ENABLED.
    category({ guildBridgeFormatting }, Component.translatable("noba.config.chat.guildBridgeFormatting")) {
        val enabled = option({ ::enabled }) {
            title = CommonText.Config.ENABLED
            booleanWidget()
        }
        option({ ::botName }) {
            title = Component.translatable("noba.config.chat.guildBridgeFormatting.botName")
            require { +option(enabled) }
            stringFieldWidget()
        }
        option({ ::allowSpacesInName }) {
            title = Component.translatable("noba.config.chat.guildBridgeFormatting.allowSpacesInName")
            require { +option(enabled) }
            booleanWidget()
        }
    }

    category({ compactAuctions }, Component.translatable("noba.config.chat.compactAuctions")) {
        val enabled = option({ ::enabled }) {
            title = CommonText.Config.ENABLED
            booleanWidget()
        }
        option({ ::compactCoins }) {
            title = Component.translatable("noba.config.chat.compactAuctions.compactCoins")
            require { +option(enabled) }
            booleanWidget()
        }
    }

    category({ copyChat }, Component.translatable("noba.config.chat.copyChat")) {
        val enabled = option({ ::enabled }) {
            title = CommonText.Config.ENABLED
            booleanWidget()
        }
        option({ ::mode }) {
            title = Component.translatable("noba.config.chat.copyChat.mode")
            require { +option(enabled) }
            // Offers the CopyChatFeature.CopyWith values, which is the type of
            // CopyChatConfig.mode.
            enumWidget<CopyChatFeature.CopyWith>()
        }
    }
}

/*
 * Builds the General settings screen for GeneralConfig from two top-level boolean toggles and a
 * nested commands subcategory defined by the private builder below. Each option binds a config
 * property to a translated title, an optional tooltip and a boolean widget. Inside commands, swiki
 * settings get their own subcategory, followed by a yellow label and the command-registration
 * toggles.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.requirement.NeptuneSharedOption
import dev.telnezo.noba.config.configs.GeneralConfig
import dev.telnezo.noba.config.util.neptune.label
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.mc.text.toText
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

/**
 * Handle that the locator-bar option is published under, so other code can refer to that option
 * without holding this category.
 */
val LOCATOR_BAR = NeptuneSharedOption<Boolean>()

val generalCategory = NeptuneCategory<GeneralConfig> {
    option({ ::allowKeybindsOutsideSkyBlock }) {
        title = Component.translatable("noba.config.general.allowKeybindsOutsideSkyBlock")
        description = Component.translatable("noba.config.general.allowKeybindsOutsideSkyBlock.tooltip")
        booleanWidget()
    }

    option({ ::addWaypointsToLocatorBar }) {
        title = Component.translatable("noba.config.general.addWaypointsToLocatorBar")
        description = Component.translatable("noba.config.general.addWaypointsToLocatorBar.tooltip")
        shareAs = LOCATOR_BAR
        booleanWidget()
    }

    // Nests the commands builder under GeneralConfig.commands, so its options edit that
    // sub-object.
    category(GeneralConfig::commands, Component.translatable("noba.config.general.commands"), commands)
}

private val commands = NeptuneCategory<GeneralConfig.CommandsConfig> {
    category(GeneralConfig.CommandsConfig::swiki, Component.translatable("noba.config.general.commands.swiki")) {
        // The returned handle is kept so autoOpen can name it in its requirement.
        val enabled = option({ ::enabled }) {
            title = CommonText.Config.ENABLED
            booleanWidget()
        }

        option({ ::autoOpen }) {
            title = Component.translatable("noba.config.general.commands.swiki.autoOpen")
            description = Component.translatable("noba.config.general.commands.swiki.autoOpen.tooltip")
            // autoOpen is only usable while the swiki enabled toggle is on.
            require { +option(enabled) }
            booleanWidget()
        }
    }

    label(Component.translatable("noba.config.general.commands.worldSwitchLabel").withStyle(ChatFormatting.YELLOW))

    option({ ::registerCalculateCommands }) {
        title = Component.translatable("noba.config.general.commands.registerCalculateCommands")
        // The tooltip's translation takes the command text, styled aqua, as an argument.
        description = Component.translatable("noba.config.general.commands.registerCalculateCommands.tooltip",
            "/noba calculate".toText().withStyle(ChatFormatting.AQUA))
        booleanWidget()
    }

    option({ ::registerInstanceCommands }) {
        title = Component.translatable("noba.config.general.commands.registerInstanceCommands")
        description = Component.translatable("noba.config.general.commands.registerInstanceCommands.tooltip")
        booleanWidget()
    }

    option({ ::registerRootPingCommand }) {
        title = Component.translatable("noba.config.general.commands.registerRootPingCommand")
        description = Component.translatable("noba.config.general.commands.registerRootPingCommand.tooltip",
            "/noba ping".toText().withStyle(ChatFormatting.AQUA))
        // The option is hidden when the mod with id aaron-mod is present.
        hideIf { +mod("aaron-mod") }
        booleanWidget()
    }
}

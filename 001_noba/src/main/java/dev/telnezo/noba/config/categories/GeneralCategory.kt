/*
 * Builds the settings tree for the general config category with the Neptune DSL, where each option
 * binds a GeneralConfig property by reference to a title, a tooltip and a widget. The top category
 * nests the private commands category, which in turn nests a swiki sub-category whose later
 * options depend on its enabled toggle. The locator-bar option is also exposed through the
 * LOCATOR_BAR shared handle.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.requirement.NeptuneSharedOption
import dev.telnezo.noba.config.configs.GeneralConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.enumWidget
import dev.telnezo.noba.config.util.neptune.label
import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.mc.text.toText

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

/**
 * Typed Boolean to match the addWaypointsToLocatorBar property, which is attached to it through
 * shareAs below.
 */
val LOCATOR_BAR = NeptuneSharedOption<Boolean>()

val GeneralCategory = NeptuneCategory<GeneralConfig> {
	option({ it::allowKeybindsOutsideSkyBlock }) {
		title = Component.translatable("noba.config.general.allowKeybindsOutsideSkyBlock")
		description = Component.translatable("noba.config.general.allowKeybindsOutsideSkyBlock.tooltip")
		booleanWidget()
	}

	option({ it::addWaypointsToLocatorBar }) {
		title = Component.translatable("noba.config.general.addWaypointsToLocatorBar")
		description = Component.translatable("noba.config.general.addWaypointsToLocatorBar.tooltip")
		shareAs = LOCATOR_BAR
		booleanWidget()
	}

	// Passes the commands builder defined further down, so its options appear as a nested category
	// fed by GeneralConfig.commands.
	category({ it.commands }, Component.translatable("noba.config.general.commands"), commands)
}

@Suppress("UnstableApiUsage")
private val commands = NeptuneCategory<GeneralConfig.CommandsConfig> {
	category({ it.swiki }, Component.translatable("noba.config.general.commands.swiki")) {
		// Keeping the returned handle lets autoOpen and wikiSource list it in their require
		// blocks, tying both to this toggle.
		val enabled = option({ it::enabled }) {
			title = CommonText.Config.ENABLED
			booleanWidget()
		}

		option({ it::autoOpen }) {
			title = Component.translatable("noba.config.general.commands.swiki.autoOpen")
			description = Component.translatable("noba.config.general.commands.swiki.autoOpen.tooltip")
			require { +option(enabled) }
			booleanWidget()
		}

		option({ it::wikiSource }) {
			title = Component.translatable("noba.config.general.commands.swiki.source")
			description = Component.translatable("noba.config.general.commands.swiki.source.tooltip")
			require { +option(enabled) }
			enumWidget()
		}
	}

	// The styled label row sits between the swiki sub-category and the register options that
	// follow.
	label(Component.translatable("noba.config.general.commands.worldSwitchLabel").withStyle(ChatFormatting.YELLOW))

	option({ it::registerCalculateCommands }) {
		title = Component.translatable("noba.config.general.commands.registerCalculateCommands")
		// The command text is passed as a format argument so the translated tooltip can embed it,
		// styled aqua.
		description = Component.translatable(
			"noba.config.general.commands.registerCalculateCommands.tooltip",
			"/noba calculate".toText().withStyle(ChatFormatting.AQUA)
		)
		booleanWidget()
	}

	option({ it::registerInstanceCommands }) {
		title = Component.translatable("noba.config.general.commands.registerInstanceCommands")
		description = Component.translatable("noba.config.general.commands.registerInstanceCommands.tooltip")
		booleanWidget()
	}

	option({ it::registerRootPingCommand }) {
		title = Component.translatable("noba.config.general.commands.registerRootPingCommand")
		description = Component.translatable(
			"noba.config.general.commands.registerRootPingCommand.tooltip",
			"/noba ping".toText().withStyle(ChatFormatting.AQUA)
		)
		// Uses hideIf, not require, so this option is hidden whenever the aaron-mod requirement
		// holds.
		hideIf { +mod("aaron-mod") }
		booleanWidget()
	}
}

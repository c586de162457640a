/*
 * Declares the settings screen for the UI and visuals config as a tree of option builders. A
 * top-level category holds three plain toggles and a list of nested sections, each bound by
 * property reference to a nested config object and laid out by one of the private builders below.
 * Inside most sections, an enabled toggle is kept as a handle, and the other options declare it as
 * a requirement through require blocks. Widgets set the slider ranges and the labels shown for
 * values. One section ties two options together through a shared option handle, so an option can
 * depend on another that is declared after it.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.requirement.NeptuneSharedOption
import dev.telnezo.noba.config.configs.UIAndVisualsConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig.EtherwarpOverlayConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig.FireOverlayConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig.FirstPersonItemPositionConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig.HideArmorConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig.LegionDisplayConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig.RenderingTweaksConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig.SwingAnimationConfig
import dev.telnezo.noba.config.configs.UIAndVisualsConfig.TemporaryWaypointsConfig
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.colorWidget
import dev.telnezo.noba.config.util.neptune.floatSliderWidget
import dev.telnezo.noba.config.util.neptune.intSliderWidget
import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.mc.text.strikethrough
import dev.telnezo.noba.utils.mc.text.toText
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentUtils
import java.util.Calendar

/**
 * Read once, when this file's top-level properties are initialized, so a client left running past
 * New Year keeps showing the old year until restart.
 */
private val year: Int = Calendar.getInstance().get(Calendar.YEAR)

// every year since 2019 struck through, followed by the current one
private fun societyIsCrumbling(): Component = ComponentUtils.formatList(buildList {
    // The range is half-open, so the current year is excluded here and appended unstruck after it.
    // With a year of 2025, the list is 2019 through 2024 struck through, then 2025. If the year
    // were 2019, the range would be empty and only the current year would remain, with no
    // separators from formatList.
    addAll((2019..<year).map { it.toText().strikethrough() })
    add(year.toText())
}, " ".toText())

/**
 * Each category call takes a property reference to a nested config object, a translated heading
 * and the builder that fills that section. The sections appear in the order the calls are written.
 */
val UIAndVisualsCategory = NeptuneCategory<UIAndVisualsConfig> {
    // These three top-level toggles declare no requirement.
    option(UIAndVisualsConfig::renderInfoBoxesOutsideSkyBlock) {
        title = Component.translatable("noba.config.uiAndVisuals.renderInfoBoxesOutsideSkyBlock")
        description = Component.translatable("noba.config.uiAndVisuals.renderInfoBoxesOutsideSkyBlock.tooltip")
        booleanWidget()
    }

    option(UIAndVisualsConfig::revertAxeSwords) {
        title = Component.translatable("noba.config.uiAndVisuals.revertAxeSwords")
        description = Component.translatable("noba.config.uiAndVisuals.revertAxeSwords.tooltip")
        booleanWidget()
    }

    option(UIAndVisualsConfig::dontHighlightGlassPanes) {
        title = Component.translatable("noba.config.uiAndVisuals.dontHighlightGlassPanes")
        description = Component.translatable("noba.config.uiAndVisuals.dontHighlightGlassPanes.tooltip")
        booleanWidget()
    }

    category(UIAndVisualsConfig::temporaryWaypoints,
        Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints"),
        temporaryWaypoints)

    category(UIAndVisualsConfig::etherwarpOverlay,
        Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay"),
        etherwarpOverlay)

    category(UIAndVisualsConfig::legionDisplay,
        Component.translatable("noba.config.uiAndVisuals.legionDisplay"),
        legionDisplay)

    category(UIAndVisualsConfig::hideArmor,
        Component.translatable("noba.config.uiAndVisuals.hideArmor"),
        hideArmor)

    // This section and the rendering tweaks section at the end both bind renderingTweaks, so two
    // headings edit the same config object. The glint options are built by armorGlint and the
    // remaining tweaks by renderingTweaks.
    category(UIAndVisualsConfig::renderingTweaks,
        Component.translatable("noba.config.uiAndVisuals.armorGlints"),
        armorGlint)

    category(UIAndVisualsConfig::swingAnimation,
        Component.translatable("noba.config.uiAndVisuals.swingAnimation"),
        armSwingAnimation)

    // The itemPosition object is shown under the item rendering heading and laid out by
    // firstPersonItem.
    category(UIAndVisualsConfig::itemPosition,
        Component.translatable("noba.config.uiAndVisuals.itemRendering"),
        firstPersonItem)

    category(UIAndVisualsConfig::fireOverlay,
        Component.translatable("noba.config.uiAndVisuals.fireOverlay"),
        fireOverlay)

    category(UIAndVisualsConfig::renderingTweaks,
        Component.translatable("noba.config.uiAndVisuals.renderingTweaks"),
        renderingTweaks)
}

private val temporaryWaypoints = NeptuneCategory<TemporaryWaypointsConfig> {
    // The handle returned by option is kept so that each later option in this section can name it
    // in a require block.
    val enabled = option(TemporaryWaypointsConfig::enabled) {
        title = CommonText.Config.ENABLED
        booleanWidget()
    }

    option(TemporaryWaypointsConfig::waypointColor) {
        title = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.waypointColor")
        // The unary plus adds the enabled toggle as this option's requirement, and the same
        // pattern repeats for every option in this section.
        require { +option(enabled) }
        colorWidget()
    }

    option(TemporaryWaypointsConfig::expirationTime) {
        title = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.expirationTime")
        description = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.expirationTime.tooltip")
        require { +option(enabled) }
        // Multiplication binds tighter than the range operator, so the slider spans 1..120. Its
        // label is built by the seconds formatter, so 90 is passed as 90 seconds.
        intSliderWidget(1..60 * 2) { CommonText.Config.seconds(it) }
    }

    option(TemporaryWaypointsConfig::useLocatorBar) {
        title = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.useLocatorBar")
        description = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.useLocatorBar.tooltip")
        // also requires the general locator bar option
        require { +(option(enabled) and option(LOCATOR_BAR)) }
        booleanWidget()
    }

    option(TemporaryWaypointsConfig::ignoreGuildChat) {
        title = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.ignoreGuildChat")
        description = Component.translatable("noba.config.uiAndVisuals.temporaryWaypoints.ignoreGuildChat.tooltip")
        require { +option(enabled) }
        booleanWidget()
    }
}

private val etherwarpOverlay = NeptuneCategory<EtherwarpOverlayConfig> {
    // As in the waypoint section, every option after this toggle requires it.
    val enabled = option(EtherwarpOverlayConfig::enabled) {
        title = CommonText.Config.ENABLED
        booleanWidget()
    }

    option(EtherwarpOverlayConfig::highlightColor) {
        title = CommonText.Config.HIGHLIGHT_COLOR
        require { +option(enabled) }
        colorWidget()
    }

    option(EtherwarpOverlayConfig::failHighlightColor) {
        title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.failHighlightColor")
        require { +option(enabled) }
        colorWidget()
    }

    option(EtherwarpOverlayConfig::showFailText) {
        title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.showFailText")
        description = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.showFailText.tooltip")
        require { +option(enabled) }
        booleanWidget()
    }

    option(EtherwarpOverlayConfig::allowOverlayOnAir) {
        title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.allowOverlayOnAir")
        description = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.allowOverlayOnAir.tooltip")
        require { +option(enabled) }
        booleanWidget()
    }

    option(EtherwarpOverlayConfig::highlightFullBlock) {
        title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.highlightFullBlock")
        description = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.highlightFullBlock.tooltip")
        require { +option(enabled) }
        booleanWidget()
    }

    option(EtherwarpOverlayConfig::useServerPosition) {
        title = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.useServerPosition")
        description = Component.translatable("noba.config.uiAndVisuals.etherwarpOverlay.useServerPosition.tooltip")
        require { +option(enabled) }
        booleanWidget()
    }
}

private val legionDisplay = NeptuneCategory<LegionDisplayConfig> {
    // Only this enabled toggle carries a tooltip, and the single option after it requires it.
    val enabled = option(LegionDisplayConfig::enabled) {
        title = CommonText.Config.ENABLED
        description = Component.translatable("noba.config.uiAndVisuals.legionDisplay.enabled.tooltip")
        booleanWidget()
    }

    option(LegionDisplayConfig::showStatBonuses) {
        title = Component.translatable("noba.config.uiAndVisuals.legionDisplay.showStatBonuses")
        description = Component.translatable("noba.config.uiAndVisuals.legionDisplay.showStatBonuses.tooltip")
        require { +option(enabled) }
        booleanWidget()
    }
}

private val hideArmor = NeptuneCategory<HideArmorConfig> {
    // The onlyClientPlayer option below depends on this toggle.
    val enabled = option(HideArmorConfig::enabled) {
        title = CommonText.Config.ENABLED
        booleanWidget()
    }

    option(HideArmorConfig::onlyClientPlayer) {
        title = Component.translatable("noba.config.uiAndVisuals.hideArmor.onlyClientPlayer")
        require { +option(enabled) }
        booleanWidget()
    }
}

private val armorGlint = NeptuneCategory<RenderingTweaksConfig> {
    // The shared handle exists before removeArmorGlints is declared. This lets the fix option
    // above it refer to a value that is only bound further down, through shareAs.
    val remove = NeptuneSharedOption<Boolean>()

    option(RenderingTweaksConfig::fixEnchantedArmorGlint) {
        title = Component.translatable("noba.config.uiAndVisuals.armorGlints.fixGlints")
        // The year list from societyIsCrumbling is passed as the translation's argument, so the
        // tooltip text fills it in where the key places its parameter.
        description = Component.translatable("noba.config.uiAndVisuals.armorGlints.fixGlints.tooltip", societyIsCrumbling())
        // The requirement is negated, so the fix option is required to have removal switched off.
        // Turning removal on makes this option's requirement fail.
        require { +!option(remove) }
        booleanWidget()
    }

    option(RenderingTweaksConfig::removeArmorGlints) {
        title = Component.translatable("noba.config.uiAndVisuals.armorGlints.removeGlints")
        description = Component.translatable("noba.config.uiAndVisuals.armorGlints.removeGlints.tooltip")
        // This assignment binds the remove handle to this option, which is what the negated
        // requirement above reads.
        shareAs = remove
        booleanWidget()
    }
}

private val armSwingAnimation = NeptuneCategory<SwingAnimationConfig>  {
    // This handle is kept for the predicate requirement on applyToAllPlayers.
    val duration = option(SwingAnimationConfig::swingDuration) {
        title = Component.translatable("noba.config.uiAndVisuals.swingAnimation.swingDuration")
        description = Component.translatable("noba.config.uiAndVisuals.swingAnimation.swingDuration.tooltip")
        // The label picks one case per value. A value of 1 shows a red copy of the vanilla Off
        // text, 6 shows the default label, and any other value, such as 20, goes to the ticks
        // formatter. The copy is taken so that styling it leaves the shared constant untouched.
        intSliderWidget(1..60) { value ->
            when(value) {
                1 -> CommonComponents.OPTION_OFF.copy().withStyle(ChatFormatting.RED)
                6 -> Component.translatable("noba.label.config.default")
                else -> CommonText.Config.ticks(value)
            }
        }
    }

    option(SwingAnimationConfig::staticSwingPosition) {
        title = Component.translatable("noba.config.uiAndVisuals.swingAnimation.static")
        booleanWidget()
    }

    option(SwingAnimationConfig::applyToAllPlayers) {
        title = Component.translatable("noba.config.uiAndVisuals.swingAnimation.applyToAllPlayers")
        description = Component.translatable("noba.config.uiAndVisuals.swingAnimation.applyToAllPlayers.tooltip")
        // The predicate form passes the slider value in, so the requirement holds only for
        // durations of 2..60. It fails at 1, the value labelled Off.
        require { +option(duration) { it > 1 } }
        booleanWidget()
    }
}

private val firstPersonItem = NeptuneCategory<FirstPersonItemPositionConfig> {
    // This handle is kept so that the item update option can be required to have it switched off.
    val cancelReequip = option(FirstPersonItemPositionConfig::cancelEquipAnimation) {
        title = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelReequip")
        description = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelReequip.tooltip")
        booleanWidget()
    }

    option(FirstPersonItemPositionConfig::cancelItemUpdateAnimation) {
        title = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelItemUpdate")
        description = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelItemUpdate.tooltip")
        // The negated requirement means cancelling item update animations needs cancelReequip to
        // be off. Enabling cancelReequip makes this requirement fail.
        require { +!option(cancelReequip) }
        booleanWidget()
    }

    option(FirstPersonItemPositionConfig::cancelDrinkAnimation) {
        title = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelDrinkAnimation")
        description = Component.translatable("noba.config.uiAndVisuals.itemRendering.cancelDrinkAnimation.tooltip")
        booleanWidget()
    }

    option(FirstPersonItemPositionConfig::staticPosition) {
        title = Component.translatable("noba.config.uiAndVisuals.itemRendering.staticPosition")
        booleanWidget()
    }

    option(FirstPersonItemPositionConfig::x) {
        title = Component.translatable("noba.config.uiAndVisuals.itemRendering.xOffset")
        description = Component.translatable("noba.config.uiAndVisuals.itemRendering.xOffset.tooltip")
        // The x and y offsets share the symmetric range of -150..150.
        intSliderWidget(-150..150)
    }

    option(FirstPersonItemPositionConfig::y) {
        title = Component.translatable("noba.config.uiAndVisuals.itemRendering.yOffset")
        description = Component.translatable("noba.config.uiAndVisuals.itemRendering.yOffset.tooltip")
        intSliderWidget(-150..150)
    }

    option(FirstPersonItemPositionConfig::z) {
        title = Component.translatable("noba.config.uiAndVisuals.itemRendering.zOffset")
        description = Component.translatable("noba.config.uiAndVisuals.itemRendering.zOffset.tooltip")
        // The z offset range is asymmetric. It allows offsets down to -150 but only up to 50.
        intSliderWidget(-150..50)
    }

    option(FirstPersonItemPositionConfig::scale) {
        title = Component.translatable("noba.config.uiAndVisuals.itemRendering.scale")
        description = Component.translatable("noba.config.uiAndVisuals.itemRendering.scale.tooltip")
        // The scale runs from 0.1 to 2.0 in steps of 0.01, which is 190 steps or 191 positions.
        // Each value is labelled by the percentage formatter.
        floatSliderWidget(0.1f..2.0f, step = 0.01f) { CommonText.Config.percentage(it) }
    }
}

private val fireOverlay = NeptuneCategory<FireOverlayConfig>  {
    // Height and opacity are both fractions from 0.0 to 1.0 in steps of 0.01, giving 101 positions
    // each, and both are shown through the percentage formatter.
    option(FireOverlayConfig::height) {
        title = Component.translatable("noba.config.uiAndVisuals.fireOverlay.height")
        floatSliderWidget(0.0f..1.0f, step = 0.01f) { CommonText.Config.percentage(it) }
    }

    option(FireOverlayConfig::opacity) {
        title = Component.translatable("noba.config.uiAndVisuals.fireOverlay.opacity")
        floatSliderWidget(0.0f..1.0f, step = 0.01f) { CommonText.Config.percentage(it) }
    }
}

private val renderingTweaks = NeptuneCategory<RenderingTweaksConfig> {
    // The tweaks in this section are independent toggles with no requirements. The glint pair on
    // the same config object is kept in the separate armorGlint section instead.
    option(RenderingTweaksConfig::showOwnNametag) {
        title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.showOwnNametag")
        booleanWidget()
    }

    option(RenderingTweaksConfig::hideLightningBolt) {
        title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideLightningBolt")
        booleanWidget()
    }

    option(RenderingTweaksConfig::removeFrontFacingThirdPerson) {
        title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.removeFrontFacingThirdPerson")
        description = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.removeFrontFacingThirdPerson.tooltip")
        booleanWidget()
    }

    option(RenderingTweaksConfig::hideAbsorptionHearts) {
        title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideAbsorptionHearts")
        description = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideAbsorptionHearts.tooltip")
        booleanWidget()
    }

    option(RenderingTweaksConfig::hideArmorBar) {
        title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideArmorBar")
        booleanWidget()
    }

    option(RenderingTweaksConfig::hideAirBubbles) {
        title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideAirBubbles")
        description = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideAirBubbles.tooltip")
        booleanWidget()
    }

    option(RenderingTweaksConfig::hideDyingEntities) {
        title = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideDyingEntities")
        description = Component.translatable("noba.config.uiAndVisuals.renderingTweaks.hideDyingEntities.tooltip")
        booleanWidget()
    }
}

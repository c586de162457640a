/*
 * Builds the slayer settings screen from SlayersConfig with the Neptune category DSL. The
 * top-level build adds options bound to SlayersConfig itself, then opens nested categories. Each
 * nested category is bound to a sub-config property and filled by a private extension whose
 * receiver is that sub-config. booleanWithColor pairs a toggle with its colour so that one row
 * edits both. A dependent option keeps the handle returned by an earlier option and passes it to
 * require, so the toggle must be declared before anything that refers to it.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.norlano.neptune.api.options.OptionBinding
import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.config.util.neptune.booleanColorWidget
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.booleanWithColor
import dev.telnezo.noba.config.util.neptune.colorWidget
import dev.telnezo.noba.config.util.neptune.wip
import dev.telnezo.noba.ui.UISettings
import dev.telnezo.noba.utils.CommonText
import dev.telnezo.noba.utils.mc.text.tr

object SlayersCategory : NeptuneCategory<SlayersConfig> {
    override fun NeptuneCategoryContext<SlayersConfig>.build() {
        // The lambda runs with SlayersConfig as receiver, so the bare property reference resolves
        // against the config this category edits.
        option({ ::bossKillTime }) {
            title = tr("noba.config.slayers.bossKillTime")
            description = tr("noba.config.slayers.bossKillTime.tooltip")
            booleanWidget()
        }

        // Both properties are handed over together; the widget receives a second title for its
        // colour half.
        option(booleanWithColor { ::highlightMinibosses to ::minibossHighlightColor }) {
            title = tr("noba.config.slayers.highlightMinibosses").wip()
            // A copy is taken so the appended space and suffix go onto a new text and the option's
            // own title stays unchanged.
            val colorTitle = title.copy().append(" ").append(CommonText.Config.HIGHLIGHT_COLOR)
            booleanColorWidget(colorTitle)
        }

        // Passing SlayersConfig::alerts switches the receiver, so the properties named inside
        // alerts() resolve on AlertsConfig, not on SlayersConfig.
        category(SlayersConfig::alerts, tr("noba.config.slayers.alerts")) { alerts() }

        category(SlayersConfig::compactMessages, tr("noba.config.slayers.compactMessages")) { compactQuestMessages() }

        // No property is passed here, so the sub-category keeps SlayersConfig as receiver, which
        // is the only receiver cocoonRespawnTimer accepts.
        category(tr("noba.config.slayers.cocoonRespawnTimer")) { cocoonRespawnTimer() }

        category(SlayersConfig::sven, tr("noba.config.slayers.sven")) { sven() }

        category(SlayersConfig::voidgloom, tr("noba.config.slayers.voidgloom")) { voidgloom() }

        category(SlayersConfig::inferno, tr("noba.config.slayers.inferno")) { demonlord() }
    }

    /**
     * Both alerts build their colour label as the option title plus ALERT_COLOR, just as the
     * top-level miniboss highlight uses HIGHLIGHT_COLOR.
     */
    private fun NeptuneCategoryContext<SlayersConfig.AlertsConfig>.alerts() {
        option(booleanWithColor { ::bossSpawn to ::bossSpawnAlertColor }) {
            title = tr("noba.config.slayers.alerts.bossSpawn")
            val colorTitle = title.copy().append(" ").append(CommonText.Config.ALERT_COLOR)
            booleanColorWidget(colorTitle)
        }

        option(booleanWithColor { ::minibossSpawn to ::minibossSpawnAlertColor }) {
            title = tr("noba.config.slayers.alerts.minibossSpawn")
            val colorTitle = title.copy().append(" ").append(CommonText.Config.ALERT_COLOR)
            booleanColorWidget(colorTitle)
        }
    }

    private fun NeptuneCategoryContext<SlayersConfig.CompactMessagesConfig>.compactQuestMessages() {
        // The handle is kept so the next option can depend on this toggle.
        val enabled = option({ ::enabled }) {
            title = CommonText.Config.ENABLED
            description = tr("noba.config.slayers.compactMessages.enabled.tooltip")
            booleanWidget()
        }

        option({ ::removeLastMessage }) {
            title = tr("noba.config.slayers.compactMessages.removeLastMessage")
            description = tr("noba.config.slayers.compactMessages.removeLastMessage.tooltip")
            // With the plus prefix, this option is conditional on the enabled toggle above.
            require { +option(enabled) }
            booleanWidget()
        }
    }

    /**
     * The two options here store their values in different places: the toggle lives in
     * SlayersConfig, while the shadow flag lives in UISettings.
     */
    fun NeptuneCategoryContext<SlayersConfig>.cocoonRespawnTimer() {
        val enabled = option({ ::cocoonRespawnTimer }) {
            title = CommonText.Config.ENABLED
            description = tr("noba.config.slayers.cocoonRespawnTimer.enabled.tooltip")
            booleanWidget()
        }

        // OptionBinding.property binds straight to a UISettings property, bypassing the category
        // receiver, so this value is not stored in SlayersConfig.
        option(OptionBinding.property(UISettings.cocoonRespawnTimer::textShadow)) {
            title = CommonText.Config.TEXT_SHADOW
            require { +option(enabled) }
            booleanWidget()
        }
    }

    private fun NeptuneCategoryContext<SlayersConfig.Sven>.sven() {
        option({ ::hidePupNametags }) {
            title = tr("noba.config.slayers.sven.hidePupNametags")
            booleanWidget()
        }
    }

    private fun NeptuneCategoryContext<SlayersConfig.Voidgloom>.voidgloom() {
        option({ ::brokenHeartRadiationTimer }) {
            title = tr("noba.config.slayers.voidgloom.brokenHeartRadiationTimer")
            description = tr("noba.config.slayers.voidgloom.brokenHeartRadiationTimer.tooltip")
            booleanWidget()
        }

        option(booleanWithColor { ::highlightNukekubiFixations to ::nukekubiFixationHighlightColor }) {
            title = tr("noba.config.slayers.voidgloom.highlightNukekubiFixations")
            // Unlike the top-level options, the colour label here comes from its own translation
            // key rather than from the title plus a suffix.
            val colorTitle = tr("noba.config.slayers.voidgloom.highlightNukekubiFixations.color")
            booleanColorWidget(colorTitle)
        }

        // This sub-category has no property argument, so its options still bind to Voidgloom
        // fields.
        category(tr("noba.config.slayers.voidgloom.highlightPhases").wip()) {
            // All four options that follow require this handle, so it must be created first.
            val highlightPhases = option({ ::highlightPhases }) {
                title = CommonText.Config.ENABLED
                description = tr("noba.config.slayers.voidgloom.highlightPhases.tooltip")
                booleanWidget()
            }

            option({ ::beaconPhaseColor }) {
                title = tr("noba.config.slayers.voidgloom.beaconPhaseColor")
                require { +option(highlightPhases) }
                colorWidget()
            }

            option({ ::hitsPhaseColor }) {
                title = tr("noba.config.slayers.voidgloom.hitsPhaseColor")
                require { +option(highlightPhases) }
                colorWidget()
            }

            option({ ::damagePhaseColor }) {
                title = tr("noba.config.slayers.voidgloom.damagePhaseColor")
                require { +option(highlightPhases) }
                colorWidget()
            }

            option({ ::ignoreHeldBeacon }) {
                title = tr("noba.config.slayers.voidgloom.ignoreHeldBeacon")
                description = tr("noba.config.slayers.voidgloom.ignoreHeldBeacon.tooltip")
                require { +option(highlightPhases) }
                booleanWidget()
            }
        }

        category(tr("noba.config.slayers.voidgloom.yangGlyphs")) {
            option(booleanWithColor { ::yangGlyphAlert to ::yangGlyphAlertColor }) {
                title = tr("noba.config.slayers.voidgloom.yangGlyphAlert")
                description = tr("noba.config.slayers.voidgloom.yangGlyphAlert.tooltip")
                val colorTitle = tr("noba.config.slayers.voidgloom.yangGlyphAlert.color")
                booleanColorWidget(colorTitle)
            }

            // The handle's value is the toggle and colour pair, not a plain boolean.
            val highlightYangGlyph = option(booleanWithColor { ::highlightYangGlyphs to ::yangGlyphHighlightColor }) {
                title = tr("noba.config.slayers.voidgloom.highlightYangGlyph")
                val colorTitle = tr("noba.config.slayers.voidgloom.highlightYangGlyph.color")
                booleanColorWidget(colorTitle)
            }

            // Because highlightYangGlyph carries a pair, the require below selects it.first, the
            // boolean half; the colour does not affect the condition.
            option({ ::lineToGlyph }) {
                title = tr("noba.config.slayers.voidgloom.lineToGlyph")
                // only available while the glyph highlight itself is switched on
                require { +option(highlightYangGlyph) { it.first } }
                booleanWidget()
            }
        }
    }

    /**
     * Fills the inferno sub-category; with SlayersConfig.Inferno as receiver,
     * ::highlightHellionShield resolves there.
     */
    private fun NeptuneCategoryContext<SlayersConfig.Inferno>.demonlord() {
        option({ ::highlightHellionShield }) {
            title = tr("noba.config.slayers.inferno.highlightHellionShield").wip()
            booleanWidget()
        }
    }
}

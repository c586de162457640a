/*
 * Builds the hunting settings screen as Neptune categories bound to HuntingConfig, with one
 * top-level category linking two subcategories that each edit their own config section. Options
 * bind to config properties through property references. Two enum options depend on a boolean
 * option declared before them, and each mob highlight entry pairs a toggle with a colour.
 */
package dev.telnezo.noba.config.categories

import dev.norlano.neptune.api.NeptuneCategory
import dev.telnezo.noba.config.configs.HuntingConfig
import dev.telnezo.noba.config.util.neptune.booleanColorWidget
import dev.telnezo.noba.config.util.neptune.booleanWidget
import dev.telnezo.noba.config.util.neptune.booleanWithColor
import dev.telnezo.noba.config.util.neptune.enumWidget
import dev.telnezo.noba.features.inventory.AttributeMenuFeatures
import net.minecraft.network.chat.Component

val huntingCategory: NeptuneCategory<HuntingConfig> = NeptuneCategory {
    // The lambda picks the config section the subcategory edits, and the last argument is the
    // category that defines its options.
    category({ attributeMenu }, Component.translatable("noba.config.hunting.attributeMenu"), attributeMenu)
    category({ mobHighlight }, Component.translatable("noba.config.hunting.mobHighlight"), mobHighlight)
}

private val attributeMenu: NeptuneCategory<HuntingConfig.AttributeMenuConfig> = NeptuneCategory {
    // The returned option is kept so that the cost source option below can declare its dependency
    // on it.
    val costToUpgrade = option({ this::costToUpgrade }) {
        title = Component.translatable("noba.config.hunting.attributeMenu.costToUpgrade")
        booleanWidget()
    }

    option({ this::costSource }) {
        title = Component.translatable("noba.config.hunting.attributeMenu.costSource")
        // Makes cost source depend on the costToUpgrade option.
        require { +option(costToUpgrade) }
        enumWidget<AttributeMenuFeatures.BazaarCostSource>()
    }

    val quickSearch = option({ this::quickSearch }) {
        title = Component.translatable("noba.config.hunting.attributeMenu.quickSearch")
        description = Component.translatable("noba.config.hunting.attributeMenu.quickSearch.tooltip")
        booleanWidget()
    }

    option({ this::searchMode }) {
        title = Component.translatable("noba.config.hunting.attributeMenu.searchMode")
        require { +option(quickSearch) }
        enumWidget<AttributeMenuFeatures.SearchWith>()
    }
}

private val mobHighlight: NeptuneCategory<HuntingConfig.MobHighlightConfig> = NeptuneCategory {
    // booleanWithColor joins the toggle and its colour property into one option, edited by a
    // single combined widget.
    option(booleanWithColor { this::invisibug to this::invisibugColor }) {
        title = Component.translatable("noba.config.hunting.mobHighlight.invisibug")
        booleanColorWidget()
    }

    option(booleanWithColor { this::hideonleaf to this::hideonleafColor }) {
        title = Component.translatable("noba.config.hunting.mobHighlight.hideonleaf")
        booleanColorWidget()
    }
}

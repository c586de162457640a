/*
 * Holds hunting settings in two sub-categories. The attribute menu's cost source and search
 * trigger start at INSTANT_BUY and MIDDLE_CLICK, and mob highlighting pairs each mob toggle with a
 * colour that starts white.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.features.inventory.AttributeMenuFeatures
import dev.telnezo.noba.utils.NobaColor

class HuntingConfig : AbstractCategory() {
    @Object val attributeMenu by category(AttributeMenuConfig())
    @Object val mobHighlight by category(MobHighlightConfig())

    class AttributeMenuConfig : AbstractCategory() {
        var costToUpgrade by option(false)
        // Both enum types here come from AttributeMenuFeatures, so their possible values are
        // defined there.
        var costSource by option(AttributeMenuFeatures.BazaarCostSource.INSTANT_BUY)
        var quickSearch by option(false)
        var searchMode by option(AttributeMenuFeatures.SearchWith.MIDDLE_CLICK)
    }

    class MobHighlightConfig : AbstractCategory() {
        var invisibug by option(false)
        var invisibugColor by option(NobaColor.WHITE)
        var hideonleaf by option(false)
        var hideonleafColor by option(NobaColor.WHITE)
    }
}

package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.utils.NobaColor

class HuntingConfig : AbstractCategory() {
    @Object val attributeMenu by category(AttributeMenuConfig())
    @Object val mobHighlight by category(MobHighlightConfig())

    class AttributeMenuConfig : AbstractCategory() {
        var costToUpgrade by option(false)
        var quickSearch by option(false)
    }

    class MobHighlightConfig : AbstractCategory() {
        var invisibug by option(false)
        var invisibugColor by option(NobaColor.WHITE)
        var hideonleaf by option(false)
        var hideonleafColor by option(NobaColor.WHITE)
    }
}

/*
 * Declares general settings: toggles, an update channel and nested subcategories, each value
 * declared through AbstractCategory's option or category delegate with the value passed in.
 */
package dev.telnezo.noba.config.configs

import dev.norlano.histoire.Object
import dev.telnezo.noba.commands.SWikiCommand
import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.core.updates.ReleaseType

class GeneralConfig : AbstractCategory() {
    var allowKeybindsOutsideSkyBlock by option(false)
    /**
     * A separate property from autoOpen in CommandsConfig.SWikiConfig, though both names are about
     * auto-opening.
     */
    var wikiCommandAutoOpen by option(false)
    var addWaypointsToLocatorBar by option(true)
    var fixFallHeightSounds by option(false)

    /**
     * Takes a ReleaseType enum value and is given BETA.
     */
    var updateStream by option(ReleaseType.BETA)
    var autoUpdate by option(false)

    @Object
    val shortCommands by category(ShortCommandsConfig())
    class ShortCommandsConfig : AbstractCategory() {
        var registerInstanceCommands by option(false)
        var registerCalculateCommands by option(false)
        var registerRootPingCommand by option(false)
    }

    @Object
    val commands by category(CommandsConfig())
    class CommandsConfig : AbstractCategory() {
        @Object
        val swiki by category(SWikiConfig())
        class SWikiConfig : AbstractCategory() {
            var enabled by option(false)
            var autoOpen by option(false)
            var wikiSource by option(SWikiCommand.Wiki.OFFICIAL)
        }

        // Same names as the three flags in ShortCommandsConfig, but declared on a different
        // category object.
        var registerInstanceCommands by option(false)
        var registerCalculateCommands by option(false)
        var registerRootPingCommand by option(false)
    }
}

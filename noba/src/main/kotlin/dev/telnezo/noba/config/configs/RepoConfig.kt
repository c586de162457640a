package dev.telnezo.noba.config.configs

import dev.telnezo.noba.config.core.AbstractCategory

class RepoConfig : AbstractCategory() {
    var forgejoHost by option("")
    var username by option("")
    var repository by option("")
    var branch by option("")
    var autoUpdate by option(false)
}

/*
 * Holds repo source settings: the FORGEJO platform by default, host, user, repository and branch
 * text, and an auto-update toggle.
 */
package dev.telnezo.noba.config.configs

import dev.telnezo.noba.config.core.AbstractCategory
import dev.telnezo.noba.repo.RepoDownloader

class RepoConfig : AbstractCategory() {
    var source by option(RepoDownloader.Platform.FORGEJO)
    var forgejoHost by option("")
    var username by option("")
    var repository by option("")
    var branch by option("")
    var autoUpdate by option(false)
}

package dev.telnezo.noba.generated

import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.ui.UIManager
import dev.telnezo.noba.utils.render.TitleManager

/**
 * Reading the list forces RepoManager, UIManager and TitleManager to initialize, in that order.
 */
object NobaCoreModules {
    /**
     * List of collected core module instances
     */
    val collected: List<Any> = listOf(
        RepoManager,
        UIManager,
        TitleManager,
    )

    /**
     * Applies [applicator] to every collected module
     */
    fun init(applicator: (Any) -> Unit) {
        // The applicator runs once per module in list order and receives each one as Any.
        collected.forEach(applicator)
    }
}

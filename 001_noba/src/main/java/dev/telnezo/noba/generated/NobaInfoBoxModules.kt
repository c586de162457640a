/*
 * Creates one instance of each info box function set and keeps them in a list, which init hands
 * one by one to a function the caller supplies.
 */
package dev.telnezo.noba.generated

import dev.telnezo.noba.features.ui.infobox.functions.Functions
import dev.telnezo.noba.features.ui.infobox.functions.impl.MCFunctions
import dev.telnezo.noba.features.ui.infobox.functions.impl.OperatorFunctions
import dev.telnezo.noba.features.ui.infobox.functions.impl.PlayerFunctions
import dev.telnezo.noba.features.ui.infobox.functions.impl.PrimitiveFunctions
import dev.telnezo.noba.features.ui.infobox.functions.impl.SkyblockFunctions

/**
 * Each entry is a constructor call. These five objects are created when NobaInfoBoxModules is
 * first accessed and are then reused.
 */
object NobaInfoBoxModules {
    /**
     * List of collected info box function instances
     */
    val collected: List<Functions> = listOf(
        MCFunctions(),
        OperatorFunctions(),
        PlayerFunctions(),
        PrimitiveFunctions(),
        SkyblockFunctions(),
    )

    /**
     * Applies [applicator] to every collected function set
     */
    fun init(applicator: (Any) -> Unit) {
        // Walks the list in order, and applicator receives each entry typed as Any.
        collected.forEach(applicator)
    }
}

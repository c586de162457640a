/*
 * Collects a fixed set of API singletons and passes each one, in list order, to a function the
 * caller supplies. The list is typed as Any, so the applicator gets the objects untyped and must
 * decide for itself how to treat each one.
 */
package dev.telnezo.noba.generated

import dev.telnezo.noba.api.DebugAPI
import dev.telnezo.noba.api.HypixelAPI
import dev.telnezo.noba.api.InventoryAPI
import dev.telnezo.noba.api.PartyAPI
import dev.telnezo.noba.api.skyblock.BazaarAPI
import dev.telnezo.noba.api.skyblock.MayorAPI
import dev.telnezo.noba.api.skyblock.PetAPI
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.api.skyblock.SlayerAPI
import dev.telnezo.noba.api.skyblock.events.HoppityAPI
import dev.telnezo.noba.api.skyblock.fishing.SeaCreatureAPI
import dev.telnezo.noba.api.skyblock.fishing.TrophyAPI

object NobaApiModules {
    val collected: List<Any> = listOf(
        DebugAPI,
        HypixelAPI,
        InventoryAPI,
        PartyAPI,
        BazaarAPI,
        MayorAPI,
        PetAPI,
        SkyBlockAPI,
        SlayerAPI,
        HoppityAPI,
        SeaCreatureAPI,
        TrophyAPI,
    )

    fun init(applicator: (Any) -> Unit) {
        // Each call reapplies the function to every entry, so calling it twice repeats the work.
        collected.forEach(applicator)
    }
}

/*
 * Holds a fixed, ordered list of the API singletons and passes each one to a function the caller
 * supplies. The list is built when this object is first accessed, and init then walks it in the
 * written order.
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
import dev.telnezo.noba.api.skyblock.fishing.TrophyFishAPI

/**
 * Every entry is a bare object reference, so nothing new is constructed here. Building the list
 * makes each listed object initialize, in the written order, if it has not already.
 */
object NobaApiModules {
    /**
     * List of collected API module instances
     */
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
        TrophyFishAPI,
    )

    /**
     * Applies [applicator] to every collected module
     */
    fun init(applicator: (Any) -> Unit) {
        // Entries are visited in list order. An exception from applicator stops the walk and
        // leaves the later entries unvisited.
        collected.forEach(applicator)
    }
}

package dev.telnezo.noba.core.mayor

import dev.telnezo.noba.Noba
import dev.telnezo.noba.events.meta.RepoReloadEvent
import dev.telnezo.noba.repo.Repo
import kotlinx.serialization.Serializable

/**
 * Represents a mayor loaded from the repository, identified by its key in [Mayor.MAYORS].
 * Each mayor references zero or more perks by ID; IDs that don't resolve to a registered
 * [MayorPerk] are skipped.
 *
 * @param name readable name of the mayor
 * @param perks list of perk IDs, resolved through [MayorPerk.PERKS]
 * @param special whether this mayor is marked as special
 *
 * @see Mayors for sample getters for different Mayor types
 *
 * @see Mayor.Companion for predefined data-driven Mayor instances
 */
@Serializable
data class Mayor(
    val name: String,
    val perks: List<String>,
    val special: Boolean = false,
) {
    /** Retrieves a list of mayor perks associated with this mayor. */
    val mayorPerks: List<MayorPerk> get() = perks.mapNotNull(MayorPerk.PERKS::get)

    companion object {
        val MAYORS by Repo.dir<Mayor>("elections/mayors")

        /** Reverse lookup from [MayorPerk] -> [Mayor] */
        var BY_PERK = mapOf<MayorPerk, Mayor>()
            private set

        init {
            // The reverse lookup is rebuilt on every repo reload, so BY_PERK stays empty until the
            // first reload and then follows the latest MAYORS.
            RepoReloadEvent.register {
                computeReverseLookups()
            }
        }

        // Returns null when no mayor declares the perk or before the first reload.
        fun getByPerk(perk: MayorPerk): Mayor? = BY_PERK[perk]

        private fun computeReverseLookups() {
            // A fresh map is built and swapped in whole, so readers never see a half-filled
            // lookup.
            BY_PERK = buildMap {
                for(mayor in MAYORS.values) {
                    for(perk in mayor.mayorPerks) {
                        // The first mayor in MAYORS iteration order keeps a shared perk; later
                        // claimants are logged and skipped.
                        if(containsKey(perk)) {
                            Noba.LOGGER.warn("Mayor {} declares having perk {}, but {} already has it", mayor, perk, this[perk])
                            continue
                        }
                        put(perk, mayor)
                    }
                }
            }
        }
    }
}

/*
 * Maps each island constant to its repository Island by lowercased name and tells whether the
 * player is on that island. The lookup runs on every access, and every check returns false outside
 * SkyBlock or without a known location, except for stranded profiles.
 */
package dev.telnezo.noba.core.island

import dev.telnezo.noba.api.HypixelAPI
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.core.SkyBlockProfile
import dev.telnezo.noba.repo.util.MetadataKey
import kotlin.jvm.optionals.getOrNull

@Suppress("unused")
enum class Islands {
    PRIVATE_ISLAND,
    GARDEN,
    HUB,
    BACKWATER_BAYOU,
    FARMING_ISLANDS,
    THE_PARK,
    GALATEA,
    SPIDERS_DEN,
    THE_END,
    CRIMSON_ISLE,
    KUUDRAS_HOLLOW,
    GOLD_MINE,
    DEEP_CAVERNS,
    DWARVEN_MINES,
    MINESHAFT,
    CRYSTAL_HOLLOWS,
    DUNGEON_HUB,
    DUNGEON,
    JERRYS_WORKSHOP,
    DARK_AUCTION,
    RIFT,
    ;

    /**
     * For example, BACKWATER_BAYOU becomes backwater_bayou, the key looked up in Island.ISLANDS.
     */
    private val repoName = name.lowercase()

    val island: Island?
        get() = Island.ISLANDS[repoName]

    /**
     * Null when no Island is registered under this name or it has no metadata.
     */
    fun <T: Any> get(key: MetadataKey<T>): T? = island?.metadata?.get(key)

    companion object {
        @JvmStatic
        @get:JvmName("isOnIsland")
        val Island.onIsland: Boolean
            get() {
                if (!SkyBlockAPI.inSkyBlock()) return false
                val location = HypixelAPI.location ?: return false
                // Compares apiName with the current location's mode; an empty mode becomes null.
                return apiName == location.mode.getOrNull()
            }

        @JvmStatic
        @get:JvmName("isOnIsland")
        val Islands.onIsland: Boolean
            get() = island?.onIsland ?: false

        @JvmStatic
        @get:JvmName("isOnIslandOrStranded")
        val Island.onIslandOrStranded: Boolean
            get() {
                val profileType = SkyBlockAPI.profileType
                // A stranded profile counts as being on every island, whatever the location.
                return profileType == SkyBlockProfile.STRANDED || onIsland
            }

        @JvmStatic
        @get:JvmName("isOnIslandOrStranded")
        val Islands.onIslandOrStranded: Boolean
            get() = island?.onIslandOrStranded ?: false
    }
}

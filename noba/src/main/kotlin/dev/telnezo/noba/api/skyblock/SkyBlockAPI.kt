package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.core.SkyBlockProfile
import dev.telnezo.noba.api.HypixelAPI
import dev.telnezo.noba.core.island.Island
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.events.hypixel.ServerChangeEvent
import dev.telnezo.noba.events.skyblock.IslandChangeEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.utils.NobaColor
import java.util.UUID
import kotlin.jvm.optionals.getOrNull
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.hypixel.data.type.GameType
import net.minecraft.util.Util

/** SkyBlock state: whether the player is in SkyBlock, on which island, the current profile. */
object SkyBlockAPI {
    /**
     * True only when Hypixel reports a SkyBlock server; false while the location or its server
     * type is unknown.
     */
    fun inSkyBlock(): Boolean = HypixelAPI.location?.serverType?.getOrNull() == GameType.SKYBLOCK

    /** The island the player is on; null outside SkyBlock. */
    var island: Island? = null
        /**
         * Only changeIsland writes this, so every change of island fires IslandChangeEvent.
         */
        private set

    /**
     * The current SkyBlock profile's ID, or null while none is known.
     */
    var currentProfile: UUID? = null

    /**
     * A non-null form for keying data: Util.NIL_UUID until a Profile ID message has been read.
     */
    val currentProfileOrNil: UUID get() = currentProfile ?: Util.NIL_UUID

    /** Hypixel names the profile on each join of a SkyBlock server. */
    private val PROFILE_ID by Repo.regex("skyblock.profile_id", "^Profile ID: (?<id>[0-9a-f-]{36})$")
    /** ... and the profile with its game mode, as in "(☀ Stranded)". */
    private val PROFILE by Repo.regex("skyblock.profile", "^You are playing on profile: \\S+(?: \\((?<type>.+)\\))?$")

    init {
        // Both patterns are tried on every cleaned chat line, so the ID and the game mode are each
        // known without the other.
        ChatMessageReceiveEvent.EVENT.register { event ->
            PROFILE_ID.matchEntire(event.cleaned)?.let { currentProfile = UUID.fromString(it.groups["id"]!!.value) }
            // With no bracketed mode the type is empty, which contains no enum name, so
            // profileType becomes null. Names match case-insensitively anywhere in the text.
            PROFILE.matchEntire(event.cleaned)?.let { match ->
                profileType = SkyBlockProfile.entries.firstOrNull { match.groups["type"]?.value.orEmpty().contains(it.name, true) }
            }
        }
        // The island is kept only on SkyBlock servers; elsewhere it is cleared even when the event
        // names one.
        ServerChangeEvent.EVENT.register { changeIsland(if(inSkyBlock()) it.island else null) }
        // Leaving the server clears the island and fires the change event, so no island outlives
        // the connection.
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ -> changeIsland(null) }
    }

    /**
     * Fires only on a real change; repeated server changes to the same island dispatch nothing.
     */
    private fun changeIsland(island: Island?) {
        if(island == this.island) return
        // Set before dispatch, so listeners that read SkyBlockAPI.island see the new value.
        this.island = island
        IslandChangeEvent.EVENT.dispatch(IslandChangeEvent(island))
    }

    /** The current profile's game mode, or null while none is known (or it is one the enum does not hold). */
    var profileType: SkyBlockProfile? = null

    /** The player's SkyBlock level, XP, purse coins, bits and zone; null while not known (nothing in the tree reads
     * them from the game yet). */
    var level: Int? = null
    var xp: Int? = null
    var coins: Long? = null
    var bits: Long? = null
    var currentZone: String? = null

    /**
     * Indexed by level / 40, clamped to the list. Level 85 gives 2 (YELLOW), 480 and above give
     * DARK_RED, and an unknown level counts as 0 (GRAY).
     */
    private val LEVEL_COLORS = with(NobaColor) { listOf(GRAY, WHITE, YELLOW, GREEN, DARK_GREEN, AQUA, DARK_AQUA, BLUE, LIGHT_PURPLE, DARK_PURPLE, GOLD, RED, DARK_RED) }

    /** The colour SkyBlock shows the level in: a new one every 40 levels. */
    fun getSkyBlockLevelColor(): NobaColor = LEVEL_COLORS[((level ?: 0) / 40).coerceIn(0, LEVEL_COLORS.lastIndex)]
}

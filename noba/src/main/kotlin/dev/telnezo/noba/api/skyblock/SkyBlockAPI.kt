package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.core.SkyBlockProfile
import dev.telnezo.noba.api.HypixelAPI
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.repo.Repo
import java.util.UUID
import kotlin.jvm.optionals.getOrNull
import net.hypixel.data.type.GameType
import net.minecraft.util.Util

/** SkyBlock state: whether the player is in SkyBlock, the current profile. */
object SkyBlockAPI {
    fun inSkyBlock(): Boolean = HypixelAPI.location?.serverType?.getOrNull() == GameType.SKYBLOCK

    /**
     * The current SkyBlock profile's ID, or null while none is known.
     */
    var currentProfile: UUID? = null

    val currentProfileOrNil: UUID get() = currentProfile ?: Util.NIL_UUID

    /** Hypixel names the profile on each join of a SkyBlock server. */
    private val PROFILE_ID by Repo.regex("skyblock.profile_id", "^Profile ID: (?<id>[0-9a-f-]{36})$")

    init {
        ChatMessageReceiveEvent.EVENT.register { event ->
            PROFILE_ID.matchEntire(event.cleaned)?.let { currentProfile = UUID.fromString(it.groups["id"]!!.value) }
        }
    }

    /** The current profile's game mode, or null while none is known. */
    var profileType: SkyBlockProfile? = null
}

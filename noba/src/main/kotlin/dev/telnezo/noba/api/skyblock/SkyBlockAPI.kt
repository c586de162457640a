package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.api.HypixelAPI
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
}

package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.api.HypixelAPI
import kotlin.jvm.optionals.getOrNull
import net.hypixel.data.type.GameType

/** SkyBlock state: whether the player is in SkyBlock. */
object SkyBlockAPI {
    fun inSkyBlock(): Boolean = HypixelAPI.location?.serverType?.getOrNull() == GameType.SKYBLOCK
}

package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.core.mayor.Election
import dev.telnezo.noba.core.mayor.MayorPerk
import dev.telnezo.noba.core.mayor.MayorPerk.Companion.getMayorPerks
import dev.telnezo.noba.events.client.ticks.SecondPassedEvent
import dev.telnezo.noba.utils.cooldown.Cooldown.Companion.withCooldown
import dev.telnezo.noba.utils.cooldown.RealTimeCooldown
import dev.telnezo.noba.utils.io.coroutines.runAsync
import kotlin.time.Duration.Companion.minutes

/** The SkyBlock election, fetched while in SkyBlock. */
object MayorAPI {
    /** Null until the first reply arrives. */
    var election: Election? = null
        private set

    /** The perks of the elected mayor and minister, as the repo names them. */
    val activePerks: List<MayorPerk>
        get() = election?.mayor?.let { listOfNotNull(it, it.minister) }.orEmpty().flatMap { it.getMayorPerks() }

    private val updateCooldown = RealTimeCooldown(20.minutes)

    init {
        SecondPassedEvent.EVENT.register {
            if(!SkyBlockAPI.inSkyBlock()) return@register
            updateCooldown.withCooldown { runAsync("election update") { runAsyncUpdateElection() } }
        }
    }

    suspend fun updateElection() {
        election = fetchElection()
    }
}

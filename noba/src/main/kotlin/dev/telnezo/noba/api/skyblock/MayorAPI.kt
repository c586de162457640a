package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.core.mayor.Election
import dev.telnezo.noba.core.mayor.Mayor
import dev.telnezo.noba.core.mayor.MayorPerk
import dev.telnezo.noba.core.mayor.MayorPerk.Companion.getMayorPerks
import dev.telnezo.noba.events.client.ticks.SecondPassedEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.utils.cooldown.Cooldown.Companion.withCooldown
import dev.telnezo.noba.utils.cooldown.RealTimeCooldown
import dev.telnezo.noba.utils.io.coroutines.runAsync
import kotlin.time.Duration.Companion.minutes

/** The SkyBlock election, fetched while in SkyBlock. */
object MayorAPI {
    /** Null until the first reply arrives. */
    var election: Election? = null
        private set

    /** The perks of the elected mayor and minister, as the repo names them, and the perks the repo forces on. */
    val activePerks: List<MayorPerk>
        get() = election?.mayor?.let { listOfNotNull(it, it.minister) }.orEmpty().flatMap { it.getMayorPerks() } +
            FORCED_PERKS?.mayorPerks.orEmpty()

    /** Perks the repo turns on whoever is elected; null when its file holds none. */
    val FORCED_PERKS: Mayor? by Repo.create<Mayor?>("elections/forced_perks.json", name = "ForcedPerks")

    /** A mayor and minister as the repo knows them (null where it has no entry). */
    data class ActiveMayor(val mayor: Mayor?, val minister: Mayor?)

    /** The elected mayor and minister; null until the election is known. */
    val currentMayor: ActiveMayor?
        get() = election?.mayor?.let { ActiveMayor(Mayor.MAYORS[it.key], it.minister?.let { m -> Mayor.MAYORS[m.key] }) }

    /** The mayor Jerry brings in while in office; the election reply does not name it and nothing in the tree sets it. */
    var jerry: ActiveMayor? = null

    /**
     * Real time, so the 20-minute gap holds whatever the tick rate. Checked each second, so a
     * fetch starts no sooner than this allows.
     */
    private val updateCooldown = RealTimeCooldown(20.minutes)

    init {
        SecondPassedEvent.EVENT.register {
            // Outside SkyBlock nothing is fetched, and the last election stays as it was.
            if(!SkyBlockAPI.inSkyBlock()) return@register
            // The fetch runs through runAsync, away from the per-second callback.
            updateCooldown.withCooldown { runAsync("election update") { runElectionUpdate() } }
        }
    }

    suspend fun updateElection() {
        // Replaces the stored election outright with the fetched one.
        election = fetchElection()
    }
}

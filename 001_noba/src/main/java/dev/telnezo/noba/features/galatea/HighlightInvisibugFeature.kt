/*
 * Finds invisibugs on Galatea by matching single, zero-speed crit particles to a nearby bare,
 * unnamed armor stand, then highlights each one with a box. Each particle hit creates or refreshes
 * an entry in a shared mutable set. Every tick drops entries not refreshed within one second, and
 * an island change clears the set. At world extract, copies of the entries are stored under a
 * state key, and the translucent pass draws boxes from that snapshot rather than from the live
 * set.
 */
package dev.telnezo.noba.features.galatea

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.core.island.Islands
import dev.telnezo.noba.core.island.Islands.Companion.onIsland
import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.events.render.ParticleReceiveEvent
import dev.telnezo.noba.events.render.WorldExtractEvent
import dev.telnezo.noba.events.render.WorldRenderEvent
import dev.telnezo.noba.events.skyblock.IslandChangeEvent
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.TimeUtils
import dev.telnezo.noba.utils.mc.EntityUtils
import dev.telnezo.noba.utils.mc.LocationUtils
import dev.telnezo.noba.utils.render.StateKey
import dev.telnezo.noba.utils.render.world.renderFullBox
import dev.telnezo.noba.utils.vec

import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant

import net.minecraft.core.particles.ParticleTypes
import net.minecraft.world.entity.decoration.ArmorStand

object HighlightInvisibugFeature {
    private val config get() = NobaConfig.hunting.mobHighlight
    private val enabled get() = config.invisibug && Islands.GALATEA.onIsland

    private val INVISIBUGS = StateKey<List<Invisibug>>()
    private val invisibugs = mutableSetOf<Invisibug>()

    init {
        TickEvent.EVENT.register(this::onTick)
        ParticleReceiveEvent.EVENT.register(this::onParticleReceive)
        WorldExtractEvent.EVENT.register(this::onWorldExtract)
        WorldRenderEvent.TRANSLUCENT.register(this::onWorldRender)
        IslandChangeEvent.EVENT.register { invisibugs.clear() }
    }

    private fun onTick(event: TickEvent) {
        invisibugs.removeIf { it.isExpired() }
    }

    private fun onParticleReceive(event: ParticleReceiveEvent) {
        if (!enabled) return
        if (event.type != ParticleTypes.CRIT) return
        // Only a single particle with zero speed counts; any other burst is ignored.
        if (event.speed != 0f || event.count != 1) return

        // The candidate is the armor stand nearest the particle, among those within 3 blocks of
        // it.
        val armorStand = EntityUtils.getEntities<ArmorStand>().filter {
            LocationUtils.distanceTo(it, event.location) < 3
        }.minByOrNull {
            it.vec.distance(event.location)
        } ?: return

        // Only bare, unnamed armor stands mark an invisibug
        if (EntityUtils.getInventory(armorStand).any { !it.isEmpty }) return
        if (armorStand.name.string != "Armor Stand") return
        // Shifts the position half a block on each axis, so a particle at (10.5, 64.5, 3.5) is
        // stored as (10, 64, 3).
        val location = event.location.add(-0.5, -0.5, -0.5)
        // An entry within 1 block is reused, so repeated particles from one bug keep a single
        // entry whose location and time are refreshed.
        val invisibug = invisibugs.firstOrNull { it.location.distance(location) < 1 } ?: Invisibug(location).also { invisibugs.add(it) }
        invisibug.location = location
        invisibug.createdAt = Clock.System.now()
    }

    private fun onWorldExtract(event: WorldExtractEvent) {
        if (!enabled) return
        // Copies are taken so later changes to the live entries' location and time do not alter
        // what this frame renders.
        event[INVISIBUGS] = invisibugs.map { it.copy() }
    }

    private fun onWorldRender(event: WorldRenderEvent) {
        val invisibugs = event[INVISIBUGS] ?: return
        for (invisibug in invisibugs) {
            // The box is drawn a quarter block below the stored location.
            event.renderFullBox(invisibug.location.add(y = -0.25), config.invisibugColor)
        }
    }

    private data class Invisibug(var location: NobaVec, var createdAt: Instant = Clock.System.now()) {
        fun isExpired() = TimeUtils.elapsedSince(createdAt) > 1.seconds
    }
}

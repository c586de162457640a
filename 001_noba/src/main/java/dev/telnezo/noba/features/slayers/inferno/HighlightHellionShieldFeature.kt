/*
 * Highlights the Inferno slayer boss and its demons in the colour of the shield their armor stand
 * names, while the toggle is on and an Inferno boss is spawned. Spawn events register demons:
 * zombified piglins or wither skeletons appearing 3.0 to 3.3 blocks from the boss, paired with the
 * armor stand whose id is two higher. Each tick drops dead demons from the shared set, then reads
 * each stand's name to pick a colour for the overlay.
 */
package dev.telnezo.noba.features.slayers.inferno

import dev.telnezo.noba.api.skyblock.SlayerAPI
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.config.configs.SlayersConfig
import dev.telnezo.noba.core.slayer.SlayerBoss
import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.events.entity.EntitySpawnEvent
import dev.telnezo.noba.utils.vec
import dev.telnezo.noba.utils.mc.EntityUtils
import dev.telnezo.noba.utils.render.EntityOverlay
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.decoration.ArmorStand
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin

object HighlightHellionShieldFeature {
    private val config: SlayersConfig.Inferno
        get() = NobaConfig.slayers.inferno

    /**
     * Checked first in both handlers, so nothing is tracked or drawn unless the config toggle is
     * on and an Inferno boss is up.
     */
    private val enabled: Boolean
        get() = config.highlightHellionShield && SlayerAPI.isBossSpawned(SlayerBoss.INFERNO)

    /**
     * Filled only by onEntitySpawn; entries leave only once their entity is no longer alive.
     */
    private val demons = mutableSetOf<Demon>()

    init {
        TickEvent.EVENT.register { onTick() }
        EntitySpawnEvent.EVENT.register { onEntitySpawn(it) }
    }

    private fun onTick() {
        if (!enabled) return
        val inferno = SlayerAPI.currentQuest ?: return

        // Highlight the boss
        inferno.timerArmorStand?.let { stand ->
            HellionShield.getByName(stand.name.string)?.color?.let { shieldColor ->
                inferno.entity?.let { entity -> with(EntityOverlay) { entity.highlight(shieldColor) } }
            }
        }

        // Highlight regular demons
        demons.removeIf { !it.entity.isAlive } // Remove dead demons

        for (demon in demons) {
            val standName = demon.armorStand.name.string
            // A stand whose name matches no shield, or a shield with no colour, leaves that demon
            // unhighlighted for this tick.
            val shield = HellionShield.getByName(standName) ?: continue
            val color = shield.color ?: continue
            with(EntityOverlay) { demon.entity.highlight(color) }
        }
    }

    private fun onEntitySpawn(event: EntitySpawnEvent) {
        if (!enabled) return
        val inferno = SlayerAPI.currentQuest ?: return

        val boss = inferno.entity ?: return
        val entity = event.entity as? LivingEntity ?: return

        // If wrong type return
        val typeCorrect = when (entity) {
            is ZombifiedPiglin -> true
            is WitherSkeleton -> true
            else -> false
        }
        if (!typeCorrect) return

        // If entity is not a demon return
        val demonDistance = boss.vec.distance(entity.vec)
        // A piglin spawning 3.2 blocks from the boss is kept, while one at 2.9 or 3.5 is ignored.
        if (demonDistance !in 3.0..3.3) return

        // Assume that the entity with the corresponding id is the demon's armor stand
        val armorStandId = entity.id + 2
        // If that id is absent or not an armor stand, the demon is never tracked, since each spawn
        // is checked only once.
        val armorStand = EntityUtils.getEntityById(armorStandId) as? ArmorStand ?: return

        demons.add(Demon(entity, armorStand))
    }

    /** A demon entity and the armor stand showing its shield */
    private data class Demon(
        val entity: LivingEntity,
        val armorStand: ArmorStand,
    )
}

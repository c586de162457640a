package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.core.slayer.SlayerBoss
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.events.world.WorldLoadEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.EntityUtils
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.decoration.ArmorStand

/** The player's slayer quest: the boss it is for, and once spawned the boss and the armor stand showing its timer. */
object SlayerAPI {
    /**
     * A non-null entity marks the boss as spawned. Both fields stay null until findBoss sees the
     * player's "Spawned by" stand.
     */
    class SlayerQuest(val boss: SlayerBoss) {
        var entity: LivingEntity? = null
        var timerArmorStand: ArmorStand? = null
    }

    /** The quest in progress; null while none is. */
    var currentQuest: SlayerQuest? = null
        /**
         * Written only by the chat and world-load handlers below.
         */
        private set

    private val QUEST_TARGET by Repo.regex("slayer.quest_target", "^\\s*» Slay [\\d,]+ Combat XP worth of (?<mobs>\\w+)\\.$")
    /**
     * Completion, failure and cancellation all end the quest.
     */
    private val QUEST_ENDED by Repo.regex("slayer.quest_ended", "^\\s*(?:SLAYER QUEST (?:COMPLETE|FAILED)!|Your Slayer Quest has been cancelled!)$")

    /**
     * False with no quest, with a quest for another boss, or before the boss entity is found.
     */
    fun isBossSpawned(boss: SlayerBoss): Boolean = currentQuest?.let { it.boss == boss && it.entity != null } == true

    init {
        // A new target line replaces any quest along with its found boss. A mob name that matches
        // no SlayerBoss.questMobs exactly clears the quest.
        ChatMessageReceiveEvent.EVENT.register { event ->
            QUEST_TARGET.matchEntire(event.cleaned)?.let { match ->
                currentQuest = SlayerBoss.entries.firstOrNull { it.questMobs == match.groups["mobs"]!!.value }?.let(::SlayerQuest)
            }
            if(QUEST_ENDED.matches(event.cleaned)) currentQuest = null
        }
        // The quest is dropped on each world load and is only tracked again after the next target
        // message.
        WorldLoadEvent.EVENT.register { currentQuest = null }
        // Runs every tick, but findBoss returns at once unless a quest is still waiting for its
        // boss.
        TickEvent.EVENT.register { findBoss() }
    }

    /**
     * The server spawns a boss, then its name, timer and "Spawned by" armor stands, one id after the other; the
     * stand naming the player gives the others.
     */
    private fun findBoss() {
        // Once the boss entity is set, the search stops.
        val quest = currentQuest?.takeIf { it.entity == null } ?: return
        val name = Client.player?.name?.string ?: return
        // Another player's boss carries a stand with their name, so it is never picked up.
        val spawnedBy = EntityUtils.getEntities<ArmorStand>().firstOrNull { it.name.string == "Spawned by: $name" } ?: return
        // The timer stand is one id below the "Spawned by" stand and the boss three below. A miss
        // leaves entity null, so the search repeats next tick.
        quest.timerArmorStand = EntityUtils.getEntityById(spawnedBy.id - 1) as? ArmorStand
        quest.entity = EntityUtils.getEntityById(spawnedBy.id - 3) as? LivingEntity
    }
}

/*
 * Tops up SkyBlock items in the player's inventory by requesting them from sacks. count sums the
 * matching stacks. refill(id, target) requests one item's shortfall through a Hypixel command.
 * toRefill works out the shortfalls for every configured item, and refill(items) sends them as
 * "gfs" commands one after another in a coroutine. Each configured item's target and mode live in
 * a config object stored as refill.json.
 */
package dev.telnezo.noba.features.general

import dev.norlano.histoire.Histoire
import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.utils.NameableEnum
import dev.telnezo.noba.utils.hypixel.HypixelCommands
import dev.telnezo.noba.utils.io.coroutines.CoroutineTimeoutException
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import dev.telnezo.noba.utils.items.ItemUtils
import dev.telnezo.noba.utils.mc.Player
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.chat.OutboundChat

import it.unimi.dsi.fastutil.objects.Object2IntArrayMap
import it.unimi.dsi.fastutil.objects.Object2IntMap

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

import net.minecraft.network.chat.Component
import net.minecraft.util.StringRepresentable

import kotlin.time.Duration.Companion.seconds

object RefillFromSacksFeature {
    /**
     * Goes through every slot index and adds the stack counts whose SkyBlock id equals id; returns
     * 0 when there is no player inventory.
     */
    fun count(id: String): Int {
        val inventory = Player.inventory ?: return 0
        return (0 until inventory.containerSize)
            .sumOf {
                val stack = inventory.getItem(it)
                if(ItemUtils.getSkyBlockId(stack) == id) stack.count else 0
            }
    }

    fun refill(id: String, target: Int = 64) {
        if(!SkyBlockAPI.inSkyBlock()) {
            Chat.add(Component.translatable("noba.command.refill.onlyInSkyBlock"))
            return
        }
        val inInventory = count(id)
        if(inInventory >= target) {
            Chat.add(Component.translatable("noba.command.refill.alreadyAtTarget"))
            return
        }
        // Requests only the shortfall, e.g. a target of 64 with 20 held asks for 44.
        HypixelCommands.SkyBlock.getFromSacks(id, target - inInventory)
    }

    fun toRefill(): Object2IntMap<String> {
        val items = Object2IntArrayMap<String>()
        for((item, refill) in CustomRefillsConfig.items) {
            val inInventory = count(item)
            // Since && binds tighter than ||, WHEN_IN_INVENTORY items with none held are skipped,
            // and any item at or above its target is skipped in both modes; ENDER_PEARL with
            // target 16 and 5 held yields 11.
            if(refill.mode == RefillMode.WHEN_IN_INVENTORY && inInventory == 0 || inInventory >= refill.target) continue
            items.put(item, refill.target - inInventory)
        }
        return items
    }

    /**
     * The returned Job lets callers join or cancel the whole sequence.
     */
    fun refill(items: Object2IntMap<String>): Job = Coroutines.coroutineScope.launch(CoroutineName("sacks refill task")) {
        try {
            // each command is sent and awaited, with a pause between consecutive ones
            for((index, entry) in items.object2IntEntrySet().withIndex()) {
                val id = entry.key
                val count = entry.intValue
                // Only commands after the first wait two seconds.
                if(index != 0) delay(2.seconds)
                OutboundChat.queueCommand("gfs $id $count").join()
            }
        } catch(ex: TimeoutCancellationException) {
            // If this coroutine was itself cancelled, ensureActive rethrows that cancellation;
            // only a timeout is wrapped as CoroutineTimeoutException.
            currentCoroutineContext().ensureActive()
            throw CoroutineTimeoutException(ex)
        }
    }

    object CustomRefillsConfig : Histoire(Noba.CONFIG_DIR.resolve("refill.json")) {
        /**
         * Defaults, keyed by SkyBlock id.
         */
        var items: MutableMap<String, CustomRefill> = mutableMapOf(
            "ENDER_PEARL" to CustomRefill(16, RefillMode.WHEN_IN_INVENTORY),
            "SUPERBOOM_TNT" to CustomRefill(64, RefillMode.WHEN_IN_INVENTORY),
        )
    }

    @Serializable
    data class CustomRefill(
        val target: Int,
        val mode: RefillMode,
    )

    enum class RefillMode : StringRepresentable, NameableEnum {
        WHEN_IN_INVENTORY,
        ALWAYS,
        ;

        /**
         * The translation key comes from the lowercased constant name, e.g.
         * noba.command.refill.mode.always.
         */
        override val displayName: Component get() = Component.translatable("noba.command.refill.mode.${name.lowercase()}")
        /**
         * Serializes as the exact constant name.
         */
        override fun getSerializedName(): String = name
    }
}

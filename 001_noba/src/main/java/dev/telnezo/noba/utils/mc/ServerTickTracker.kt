package dev.telnezo.noba.utils.mc

import dev.telnezo.noba.events.hypixel.ServerTickEvent
import dev.telnezo.noba.events.world.WorldLoadEvent
import dev.telnezo.noba.utils.NumberUtils.roundTo
import net.minecraft.class_156
import kotlin.time.Duration.Companion.seconds

class ServerTickTracker private constructor(
    private val intervalNanos: Long,
) {
    private val ticks = ArrayDeque<ServerTick>()

    /**
     * Calculates the average TPS (ticks per second) over the time interval this
     * tracker represents.
     *
     * @return The average TPS, or null if not enough information is available.
     */
    val averagedTps: Double?
        get() {
            val tickData = ticks.toList()

            // Needs at least six ticks; with five or fewer, null is returned rather than an
            // unreliable rate.
            if (tickData.size <= 5) return null

            // The oldest kept tick may have no gap and count as 0. For example, 100 ticks 50 ms
            // apart sum to 5e9 ns, giving 100 / 5 = 20.0, which is also the cap.
            val elapsedNanos = tickData.sumOf { it.nanosBetweenLast ?: 0L }
            return (tickData.size / (elapsedNanos / 1e9)).roundTo(1).coerceIn(0.0, 20.0)
        }

    /**
     * Adds one tick to the tracker.
     */
    private fun addTick(tickedAt: Long) {
        // The gap is taken before trimming, so it stays valid even if the previous tick is removed
        // below.
        val newTick = ServerTick(tickedAt, ticks.lastOrNull()?.nanoTime)

        // Only ticks strictly more than intervalNanos older than the new tick are dropped; one
        // exactly at the limit stays.
        while (ticks.isNotEmpty() && (newTick.nanoTime - ticks.first().nanoTime) > intervalNanos) {
            ticks.removeFirst()
        }

        ticks.add(newTick)
    }

    /**
     * Clears all ticks from the tracker.
     */
    private fun clear() {
        ticks.clear()
    }

    private class ServerTick(val nanoTime: Long, lastNanoTime: Long?) {
        val nanosBetweenLast: Long? = lastNanoTime?.let { nanoTime - it }
    }

    companion object {
        /** Tracker that will take into account ticks for the past 5 seconds (100 ticks on a perfect server) */
        val LAST_5_SECONDS: ServerTickTracker =
            ServerTickTracker(5.seconds.inWholeNanoseconds)
                .also { ServerTickEvent.EVENT.register { tick() } }
                .also { WorldLoadEvent.EVENT.register { clear() } }

        // we only care about capturing tick intervals with sub-client-tick precision, so
        // it's fine to capture the time now and execute the tick later.

        private fun tick() {
            val time = class_156.method_648()
            Client.execute { LAST_5_SECONDS.addTick(time) }
        }

        private fun clear() {
            Client.execute { LAST_5_SECONDS.clear() }
        }
    }
}

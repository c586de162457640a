package dev.telnezo.noba.utils.mc.chat

import dev.telnezo.noba.events.client.ticks.SecondPassedEvent
import dev.telnezo.noba.utils.Expiry
import dev.telnezo.noba.utils.errors.ErrorLogOption
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.mc.text.runCommand
import net.minecraft.network.chat.MutableComponent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * System allowing Minecraft chat buttons to run callbacks rather than commands, with a limited TTL
 */
object ClickActions {
    private val clickActions = ConcurrentHashMap<String, ClickAction>()

    /**
     * Creates a new click action with the given parameters, returning the action ID
     */
    fun createClickAction(
        ttl: Duration,
        reusable: Boolean = false,
        action: () -> Unit,
    ): String = UUID.randomUUID().toString().also {
        // A random UUID keeps ids distinct, so a new action never replaces a live one.
        clickActions[it] = ClickAction(action, reusable, Expiry.of(ttl))
    }

    /**
     * Creates a new click action which runs this callback on a click, and sets this component to run
     * `/nobainternal action` with the given action id
     */
    fun MutableComponent.clickAction(
        ttl: Duration = 1.toDuration(DurationUnit.MINUTES),
        reusable: Boolean = false,
        action: () -> Unit,
    ): MutableComponent {
        val id = createClickAction(ttl, reusable, action)
        runCommand("/nobainternal action $id")
        return this
    }

    private data class ClickAction(
        val callback: () -> Unit,
        val reusable: Boolean,
        val expiry: Expiry,
    )

    private fun removeExpiredClickActions() {
        /**
         * Runs once per second through SecondPassedEvent.
         */
        clickActions.entries.removeIf { it.value.expiry.isExpired }
    }

    /**
     * Runs a click action by its ID
     */
    internal fun runClickAction(id: String) {
        val action = clickActions[id] ?: return
        // A single-use action is removed before its callback runs, so it fires at most once even
        // if the callback throws.
        if (!action.reusable) clickActions.remove(id)

        try {
            action.callback()
        } catch (ex: Throwable) {
            // Callback failures are logged here and never propagate to the command that triggered
            // the action.
            ErrorLogging.log("Failed to process click action", ex, ErrorLogOption.AlwaysLog)
        }
    }

    init {
        SecondPassedEvent.EVENT.register { removeExpiredClickActions() }
    }
}

package dev.telnezo.noba.utils.mc.chat

import dev.telnezo.noba.events.client.ticks.TickEvent
import dev.telnezo.noba.utils.cooldown.RealTimeCooldown
import dev.telnezo.noba.utils.mc.Client
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import net.minecraft.util.StringUtil
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Handles this client's outbound chat, and provides utilities to send chat and/or commands to the server
 */
object OutboundChat {
    private val commandQueue = ConcurrentLinkedQueue<QueuedCommand>()

    // real-time rather than tick-based, so the command rate does not follow the tick rate
    private val cooldown = RealTimeCooldown(1.toDuration(DurationUnit.SECONDS))

    init {
        TickEvent.EVENT.register {
            // At most one command per tick, and none within a second of the last one sent.
            if (cooldown.isOnCooldown()) return@register
            processCommandQueue()
        }
    }

    private fun Char.isValidForChat(): Boolean = StringUtil.isAllowedChatCharacter(this)

    /**
     * Queues the given command for execution with rate-limiting + safety checks
     */
    fun queueCommand(message: String): Job {
        // The limit excludes the slash: "/" plus 255 characters is 256, the limit in
        // sendChatAsPlayer.
        require(message.length <= 255) { "Provided message must be at most 255 characters long" }
        require(message.all { it.isValidForChat() }) { "Provided message contains illegal chat characters" }

        val job = Job()
        commandQueue.add(QueuedCommand(message, job))
        return job
    }

    /**
     * Sends a chat packet to the server containing this raw message as-is, without running it through
     * the mod's chat API (relevant for stuff like prefixes), as if the user had typed a message in chat
     *
     * A message starting with `/` is instead passed without its leading slash to [queueCommand] and thus run as a command
     */
    fun sendChatAsPlayer(message: String) {
        require(message.length <= 256) { "Provided message must be at most 256 characters long" }
        require(message.all { it.isValidForChat() }) { "Provided message contains illegal characters" }

        if (message.startsWith('/')) {
            queueCommand(message.drop(1))
            return
        }

        Client.connection?.sendChat(message)
    }

    private fun processCommandQueue() {
        // Outside a world every pending command fails with NotInWorldException and the queue is
        // emptied rather than held.
        if (Client.player == null) {
            generateSequence { commandQueue.poll() }.forEach { it.job.completeExceptionally(NotInWorldException) }
            return
        }

        val message = commandQueue.poll() ?: return
        // The job completes as soon as the command is dequeued, before any packet is sent.
        message.job.complete()

        val connection = Client.connection ?: return
        connection.sendCommand(message.message)

        // The cooldown starts only after a command is actually sent.
        cooldown.mark()
    }

    private data class QueuedCommand(
        val message: String,
        val job: CompletableJob,
    )

    /**
     * Used to fail queued commands when the player is not in a world
     */
    private object NotInWorldException : RuntimeException() {
        /**
         * One shared instance carries no stack trace, since it would only point at this object's
         * creation.
         */
        init {
            stackTrace = emptyArray()
        }

        @Synchronized
        override fun fillInStackTrace(): Throwable {
            stackTrace = emptyArray()
            return this
        }

        /**
         * Keeps the singleton identity when deserialized.
         */
        private fun readResolve(): Any = NotInWorldException
    }
}

package dev.telnezo.noba.utils.errors

import dev.telnezo.noba.Noba
import net.minecraft.network.chat.Component

/**
 * An error as [ErrorLogging] reports it: the message, the throwable with its causes, and the options it was logged with.
 */
class LoggedError(val message: String, val throwable: Throwable, val options: List<ErrorLogOption>) {
    /**
     * Errors with the same message and throw site count as the same error.
     */
    val hash: Int = options.filterIsInstance<ErrorLogOption.CustomHash>().firstOrNull()?.hash
        ?: throwable.walk().map { listOf(it::class.java.name, it.stackTrace.firstOrNull()) }.hashCode() * 31 + message.hashCode()

    fun createMessage(): Component = Component.empty().append(Noba.CHAT_PREFIX).append(Component.literal("$message: $throwable"))
}

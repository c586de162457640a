package dev.telnezo.noba.utils.errors

import dev.telnezo.noba.Noba
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.chat.ClickActions.clickAction
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.red
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.mc.text.yellow
import kotlin.time.Duration.Companion.minutes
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

    /** The report a player copies for support: message, extra information, then the stack trace with its causes. */
    val report: String get() = buildString {
        appendLine(message)
        for((key, value) in options.filterIsInstance<ErrorLogOption.ExtraInfo>().flatMap { it.info }) {
            // A value whose toString throws is written as a note, so the rest of the report is
            // still built.
            appendLine("$key: " + runCatching { value.toString() }.getOrElse { "<toString failed: $it>" })
        }
        // stackTraceToString includes the causes and suppressed exceptions.
        append(throwable.stackTraceToString())
    }

    fun copyToClipboard() {
        // This replaces whatever the clipboard held.
        Client.clipboard = report
    }

    /** The chat line: the message and the throwable; clicking it copies [report] (for ten minutes). */
    fun createMessage(): Component = Component.empty().append(Noba.CHAT_PREFIX).append(
        "$message: $throwable".toText().red()
            .hoverText(Component.translatable("noba.error.clickToCopy").yellow())
            .clickAction(10.minutes, reusable = true) { copyToClipboard() }
    )
}

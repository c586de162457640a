/*
 * Loads one repo object while timing the call, logs how long it took and whether it succeeded or
 * failed, and can also post the timing to chat as a debug line. It returns the object paired with
 * its captured result so callers can tell successes from failures.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.DebugAPI
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.toText
import kotlin.time.measureTimedValue
import net.minecraft.class_124
import net.minecraft.class_2561

internal suspend fun loadRepoObject(
    reloadable: IRepoReloadable<*>,
    resolver: RepoFileResolver,
): Pair<IRepoReloadable<*>, Result<Any?>> {
    val (result, time) = measureTimedValue {
        // runCatching turns an exception from load into a failed Result instead of throwing it, so
        // one broken object does not cancel the other loads running in the caller's scope.
        runCatching { reloadable.load(resolver) }
    }

    result.onSuccess {
        Noba.LOGGER.info("{} took {} to load", reloadable.name, time)
    }.onFailure { throwable ->
        Noba.LOGGER.error("{} failed to load in {}", reloadable.name, time, throwable)
    }

    val flag = RepoManager.VERBOSE_REPO
    // The chat line is sent only when the verbose repo flag is on, and it is sent whether the load
    // succeeded or failed.
    if (flag.get()) {
        // Debug prefix with the flag id on hover, followed by the message
        Chat.add(class_2561.method_43473().apply {
            method_10852(DebugAPI.DEBUG_PREFIX.method_27661().hoverText(flag.id.toText().method_27692(class_124.field_1080)))
            method_27693(" ")
            method_10852(class_2561.method_43473().apply {
                method_27693("Loaded ${reloadable.name} in $time")
            })
        }, false)
    }

    // Keeping the object next to its result lets the caller match each outcome to its object once
    // all loads are awaited.
    return reloadable to result
}

/*
 * Reloads every registered repo object in parallel through one shared file resolver, then sorts
 * the outcomes into successful values and load errors. Each load runs on the reload dispatcher,
 * and all of them are awaited before the resolver is closed. The two collected lists are then
 * passed to applyRepoResults on the Minecraft dispatcher, so the apply step runs only after the
 * loads are done and the resolver is closed.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.DebugAPI
import dev.telnezo.noba.utils.io.coroutines.MinecraftDispatcher
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.toText
import kotlin.time.measureTimedValue
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import net.minecraft.class_124
import net.minecraft.class_2561

internal suspend fun reloadRepoObjects() = coroutineScope {
    val loadErrors = mutableListOf<RepoManager.LoadError>()
    val validResults = mutableListOf<Pair<IRepoReloadable<Any?>, Any?>>()

    // use closes the resolver when the block ends, and every load is awaited inside the block, so
    // no load reads from a closed resolver.
    RepoManager.createFileResolver().use { resolver ->
        Noba.LOGGER.info("Loading repo contents with resolver {}", resolver)
        // With lazy start no load begins until awaitAll starts them together, so the measured time
        // covers the whole parallel load.
        val objects = RepoManager.objects.map { reloadable ->
            async(
                RepoManager.RELOAD_DISPATCHER + CoroutineName("Load task for ${reloadable.name}"),
                CoroutineStart.LAZY
            ) { loadRepoObject(reloadable, resolver) }
        }
        // Results come back in the same order as the objects. Failures are already wrapped in
        // Result, so awaitAll does not stop early on a load error.
        val (results, time) = measureTimedValue { objects.awaitAll() }

        Noba.LOGGER.info("Finished loading {} objects in {}", results.size, time)

        val flag = DebugAPI.DEV_MESSAGES
        if (flag.get()) {
            // Debug prefix with the flag id on hover, followed by the message
            Chat.add(class_2561.method_43473().apply {
                method_10852(DebugAPI.DEBUG_PREFIX.method_27661().hoverText(flag.id.toText().method_27692(class_124.field_1080)))
                method_27693(" ")
                method_10852(class_2561.method_43473().apply {
                    method_27693("All repo objects loaded in $time")
                })
            }, false)
        }

        // Successes go to validResults, cast so that each value and its object share the Any? type
        // for the apply step. Failures become LoadErrors that carry the object's name.
        for ((reloadable, result) in results) {
            @Suppress("UNCHECKED_CAST")
            result.onSuccess { validResults += (reloadable as IRepoReloadable<Any?>) to it }
                .onFailure { loadErrors += RepoManager.LoadError(reloadable.name, it) }
        }
    }

    // Both lists are filled here in this coroutine, not by the load tasks, so they are complete
    // before the apply step reads them.
    withContext(MinecraftDispatcher + CoroutineName("Repo apply task")) {
        applyRepoResults(validResults, loadErrors)
    }
}

/*
 * Loads every repo object in parallel from one file resolver, then applies the results on the
 * Minecraft dispatcher. Each object gets a lazy async task on the reload dispatcher, and awaitAll
 * starts and waits for all of them while the batch is timed. Successful results are queued for
 * applying, and failures are recorded by object name.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

private suspend fun CoroutineScope.reloadRepoObjects() {
    val errors = mutableListOf<RepoManager.LoadError>()
    // Values are typed as Any? so reloadables of different types can share one list for
    // applyLoaded.
    val toApply = mutableListOf<Pair<IRepoReloadable<Any?>, Any?>>()

    RepoManager.createFileResolver().use { filesystem ->
        Noba.LOGGER.info("Loading repo contents with resolver {}", filesystem)
        val tasks = RepoManager.objects.map { obj ->
            async(RepoManager.RELOAD_DISPATCHER + CoroutineName("Load task for ${obj.name}"), CoroutineStart.LAZY) {
                loadRepoObject(obj, filesystem)
            }
        }
        val (results, time) = measureTimedValue {
            tasks.awaitAll()
        }
        Noba.LOGGER.info("Finished loading {} objects in {}", results.size, time)

        if (DebugAPI.DEV_MESSAGES.get()) {
            Chat.add(Component.empty().apply {
                append(DebugAPI.DEBUG_PREFIX.copy().hoverText(DebugAPI.DEV_MESSAGES.id.toText().withStyle(ChatFormatting.GRAY)))
                append(" ")
                append(Component.empty().apply { append("All repo objects loaded in $time") })
            }, false)
        }

        // Each result either goes to toApply with its object or becomes a LoadError.
        results.forEach { (obj, result) ->
            result.fold(
                { toApply.add(obj as IRepoReloadable<Any?> to it) },
                { errors += RepoManager.LoadError(obj.name, it) }
            )
        }
    }

    // The resolver is already closed here, since the use block has ended.
    withContext(MinecraftDispatcher + CoroutineName("Repo apply task")) {
        RepoReloadStatus.catching {
            applyLoaded(toApply, errors)
        }
    }
}

/*
 * Loads every repo reloadable at the same time on the default dispatcher, timing and logging each
 * load, and echoes the timing to chat when the verbose repo setting is on. Each failure is kept as
 * a Result, so one failing reloadable does not stop the rest. reload splits the results into data
 * and LoadError entries, then passes both to RepoManager.apply only after every load has finished.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.DebugAPI
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.Text
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.mc.text.withColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.time.measureTimedValue
import net.minecraft.ChatFormatting

private object RepoManagerReload {
    private suspend fun loadReloadable(reloadable: IRepoReloadable<*>, resolver: RepoFileResolver): Pair<IRepoReloadable<*>, Result<*>> {
        // The timer wraps runCatching, so a failed load still reports how long it ran before
        // throwing.
        val (result, elapsed) = measureTimedValue {
            runCatching { reloadable.load(resolver) }
        }

        result.fold(
            onSuccess = {
                Noba.LOGGER.info("{} took {} to load", reloadable.name, elapsed)
            },
            onFailure = {
                Noba.LOGGER.error("{} failed to load in {}", reloadable.name, elapsed, it)
            },
        )

        // The hover on the debug prefix shows the verbose setting's id, so the reader can tell
        // which toggle produced the message.
        if (RepoManager.VERBOSE_REPO.get()) {
            val text = Text {
                append(DebugAPI.DEBUG_PREFIX.copy().hoverText(RepoManager.VERBOSE_REPO.id.toText().withColor(ChatFormatting.GRAY)))
                append(" ")
                append(Text { append("Loaded ${reloadable.name} in $elapsed") })
            }
            Chat.add(text, false)
        }

        return reloadable to result
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadAndCollectData(resolver: RepoFileResolver): Pair<List<Pair<IRepoReloadable<Any>, Any?>>, List<RepoManager.LoadError>> = withContext(Dispatchers.Default) {
        // Each load is its own async child of the withContext scope. awaitAll keeps list order, so
        // both result lists follow the order of LAZY_REPO_RELOADABLES.
        val loaded = LAZY_REPO_RELOADABLES.map { deferred -> async { loadReloadable(deferred.get(), resolver) } }
        coroutineScope {
            val toApply = mutableListOf<Pair<IRepoReloadable<Any>, Any?>>()
            val errors = mutableListOf<RepoManager.LoadError>()
            for (reloadable in loaded.awaitAll()) {
                reloadable.second.fold(
                    onSuccess = { data ->
                        toApply.add(reloadable.first as IRepoReloadable<Any> to data)
                    },
                    onFailure = { error ->
                        errors.add(RepoManager.LoadError(reloadable.first.name, error))
                    },
                )
            }
            toApply to errors
        }
    }

    suspend fun reload(resolver: RepoFileResolver) {
        val (toApply, errors) = loadAndCollectData(resolver)

        coroutineScope {
            RepoManager.apply(toApply, errors)
        }
    }
}

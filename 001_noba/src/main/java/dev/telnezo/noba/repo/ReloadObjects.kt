/*
 * Loads every repo object in parallel on the reload dispatcher with one shared file resolver, and
 * sorts the outcomes into values to apply and load errors. Both lists then go to
 * applyReloadResults on the Minecraft dispatcher, after the resolver has been closed.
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
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

/**
 * coroutineScope makes sure no load task outlives this call, and a failure in one child cancels
 * the rest.
 */
private suspend fun reloadObjects(): Unit = coroutineScope {
	val errors = mutableListOf<RepoManager.LoadError>()
	val toApply = mutableListOf<Pair<IRepoReloadable<Any?>, Any?>>()

	RepoManager.createFileResolver().use { resolver ->
		Noba.LOGGER.info("Loading repo contents with resolver {}", resolver)
		// Tasks are started lazily and only run once awaited below
		val loaded = RepoManager.objects.map { obj ->
			async(RepoManager.RELOAD_DISPATCHER + CoroutineName("Load task for ${obj.name}"), start = CoroutineStart.LAZY) {
				obj.loadItem(resolver)
			}
		}
		// The time covers the whole load, since lazy tasks only start inside awaitAll.
		val (entries, elapsed) = measureTimedValue {
			loaded.awaitAll()
		}
		Noba.LOGGER.info("Finished loading {} objects in {}", entries.size, elapsed)

		if(DebugAPI.DEV_MESSAGES.get()) {
			val message = Component.empty().apply {
				append(DebugAPI.DEBUG_PREFIX.copy().hoverText(DebugAPI.DEV_MESSAGES.id.toText().withStyle(ChatFormatting.GRAY)))
				append(" ")
				append(Component.empty().apply { append("All repo objects loaded in $elapsed") })
			}
			Chat.add(message, false)
		}

		// A failed load is kept as a LoadError, so the other objects still get applied.
		entries.forEach { (obj, result) ->
			val ex = result.exceptionOrNull()
			if(ex == null) {
				@Suppress("UNCHECKED_CAST")
				toApply += (obj as IRepoReloadable<Any?>) to result.getOrNull()
			} else {
				errors += RepoManager.LoadError(obj.name, ex)
			}
		}
	}

	// Applying runs on the game thread.
	withContext(MinecraftDispatcher + CoroutineName("Repo apply task")) {
		applyReloadResults(toApply, errors)
	}
}

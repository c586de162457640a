package dev.telnezo.noba.storage

import dev.telnezo.noba.events.client.ClientStartedEvent
import dev.telnezo.noba.events.client.ClientStoppingEvent
import dev.telnezo.noba.utils.io.coroutines.runAsync
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * A value of type [T] kept in memory as [instance] and stored in [file] through [backend].
 *
 * Stores made before the client started are loaded off-thread once it has; any store reads its file on first use.
 * With [saveOnExit], the value is written when the client stops.
 */
abstract class DataStore<T>(private val backend: StorageBackend<T>, saveOnExit: Boolean) {
    abstract val file: File
    abstract var instance: T
    abstract val defaultFactory: () -> T

    private var pendingSave: Job? = null

    init {
        // The load runs on the IO dispatcher after start-up; loadAsync only reads instance, which
        // loads it off the main thread.
        ClientStartedEvent.register { runAsync("load ${javaClass.simpleName}", Dispatchers.IO) { loadAsync() } }
        if(saveOnExit) ClientStoppingEvent.register { saveSync() }
    }

    fun load(): T = backend.loadOrDefault(file, defaultFactory)

    fun load(file: File): T = backend.load(file)

    open suspend fun loadAsync() {
        // Reading the instance loads it
        instance
    }

    open fun saveSync() = saveSync(file, instance)

    fun saveSync(file: File, value: T) {
        // Missing parent folders are created first, so the first save for a new profile can write
        // its file.
        file.parentFile.mkdirs()
        backend.save(file, value)
    }

    /**
     * Writes the value a few seconds from now; changes made meanwhile are written by the same save.
     */
    fun delayedSave() {
        // A save that is still waiting writes instance when it runs, so it also covers this
        // change.
        if(pendingSave?.isActive == true) return
        pendingSave = runAsync("save ${file.name}", Dispatchers.IO) {
            delay(SAVE_DELAY)
            saveSync()
        }
    }

    private companion object {
        /**
         * Changes made within these five seconds of a change are written by one save.
         */
        val SAVE_DELAY = 5.seconds
    }
}

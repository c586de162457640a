package dev.telnezo.noba.core.storage

import dev.telnezo.noba.Noba
import dev.telnezo.noba.core.storage.impl.ProfileDataStorage
import dev.telnezo.noba.core.storage.impl.SingletonDataStorage
import dev.telnezo.noba.events.client.ClientStoppingEvent
import dev.telnezo.noba.utils.io.coroutines.CoroutineTimeoutException
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Component for simple data storage that supports storing data to disk
 *
 * Should be considered immutable if not overridden in concrete implementations; typically, immutable data models should
 * be used and updated with copy() methods.
 *
 * You're responsible for calling [load] and [save] yourself where necessary.
 *
 * @param T The type of data stored in this storage.
 */
abstract class DataStorage<T> {
    abstract var data: T

    private val saveMutex = Mutex()

    /**
     * Loads data from disk into memory.
     */
    abstract fun load()

    /**
     * Save current data to disk.
     */
    fun save(): Job {
        val context = Dispatchers.IO + CoroutineName("data save task")
        // Runs off the calling thread and returns the Job, so callers that need the write finished
        // must join it themselves.
        return Coroutines.coroutineScope.launch(context) {
            try {
                // just to prevent potential inconsistencies with overlapping writes
                saveMutex.withLock { writeCurrent() }
            } catch (ex: TimeoutCancellationException) {
                // If the outer job was cancelled this rethrows that cancellation, so only a
                // timeout inside a still-active save is turned into a CoroutineTimeoutException.
                currentCoroutineContext().ensureActive()
                throw CoroutineTimeoutException(ex)
            }
        }
    }

    /**
     * Save current data to disk, plus any auxiliary data (for example, all profiles) when applicable.
     * Used when exiting the client.
     */
    protected open fun writeAll() {
        // The default writes only the current data; subclasses holding several entries override
        // this to flush all of them.
        writeCurrent()
    }

    protected abstract fun writeCurrent()

    /**
     * Property delegate support: reads and writes go straight through to data, with no save
     * triggered.
     */
    operator fun getValue(instance: Any?, property: Any): T = data

    operator fun setValue(instance: Any?, property: Any, value: T) {
        data = value
    }

    companion object {
        private val storages = mutableListOf<DataStorage<*>>()

        init {
            // Registered once, when the companion is first touched, so flushing covers every
            // storage created through the factories.
            ClientStoppingEvent.register { flushToDisk() }
        }

        /**
         * Creates a [DataStorage] instance that stores a single instance of type [T] in a [file].
         */
        inline fun <reified T> singleton(
            file: String,
            migrations: List<DataMigration> = emptyList(),
            noinline defaultFactory: () -> T,
        ): DataStorage<T> = singleton(file, serializer<T>(), migrations, defaultFactory)

        fun <T> singleton(
            file: String,
            serializer: KSerializer<T>,
            migrations: List<DataMigration> = emptyList(),
            defaultFactory: () -> T,
        ): DataStorage<T> {
            val storage = SingletonDataStorage(file, defaultFactory, serializer, migrations)
            // Only storages made through these factories are tracked; subclasses built directly
            // are never flushed on exit.
            storages += storage
            return storage
        }

        /**
         * Creates a [DataStorage] instance that stores instances of type [T] in a [file] that are bound to Hypixel
         * profile IDs.
         */
        inline fun <reified T> perProfile(
            file: String,
            migrations: List<DataMigration> = emptyList(),
            noinline defaultFactory: () -> T,
        ): DataStorage<T> = perProfile(file, serializer<T>(), migrations, defaultFactory)

        fun <T> perProfile(
            file: String,
            serializer: KSerializer<T>,
            migrations: List<DataMigration> = emptyList(),
            defaultFactory: () -> T,
        ): DataStorage<T> {
            val storage = ProfileDataStorage(file, defaultFactory, serializer, migrations)
            storages += storage
            return storage
        }

        fun flushToDisk() {
            Noba.LOGGER.info("Writing all data storage instances to disk")
            // Runs synchronously on the stopping thread without taking saveMutex, so it can
            // overlap a save still in flight.
            storages.forEach { it.writeAll() }
        }
    }
}

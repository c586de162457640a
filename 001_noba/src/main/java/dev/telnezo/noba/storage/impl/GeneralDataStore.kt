/*
 * Holds one value stored in a single file under DATA_DIRECTORY. It loads the value on first read
 * and schedules a save on each write when saveOnModify is set.
 */
package dev.telnezo.noba.storage.impl

import dev.telnezo.noba.Noba
import dev.telnezo.noba.storage.DataStore
import dev.telnezo.noba.storage.StorageBackend

import java.io.File
import java.nio.file.Path

class GeneralDataStore<T>(
    fileName: String,
    backend: StorageBackend<T>,
    override val defaultFactory: () -> T,
    private val saveOnModify: Boolean = true,
    saveOnExit: Boolean = true,
) : DataStore<T>(backend, saveOnExit) {
    companion object {
        val DATA_DIRECTORY: Path = Noba.CONFIG_DIR.resolve("data")

        // Sentinel marking that the value has not been loaded yet
        private object MISSING
    }

    override val file: File = DATA_DIRECTORY.resolve(fileName).toFile()

    /**
     * Typed Any? so the MISSING sentinel can be told apart from a loaded value that is itself
     * null.
     */
    @Volatile
    private var value: Any? = MISSING

    @Suppress("UNCHECKED_CAST")
    override var instance: T
        get() {
            if (value === MISSING) value = load()
            return value as T
        }
        set(value) {
            this.value = value
            if (saveOnModify) delayedSave()
        }
}

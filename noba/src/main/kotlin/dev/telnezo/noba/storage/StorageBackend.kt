package dev.telnezo.noba.storage

import dev.telnezo.noba.utils.errors.ErrorLogging
import java.io.File

/**
 * Reads and writes one value of type [T] as a file.
 */
interface StorageBackend<T> {
    fun load(file: File): T

    fun save(file: File, value: T)

    /**
     * A missing file gives the default. A file that cannot be read is reported and copied to `<name>.corrupt`
     * before the default is used, so a later save never loses its contents.
     */
    fun loadOrDefault(file: File, default: () -> T): T {
        // A missing file is expected before the first save, so it is not reported.
        if(!file.exists()) return default()
        return runCatching { load(file) }.getOrElse {
            ErrorLogging.log("Failed to load ${file.name}; a copy was kept as ${file.name}.corrupt", it)
            // This overwrites any earlier .corrupt copy, so only the most recent unreadable file
            // is kept.
            file.copyTo(File(file.path + ".corrupt"), overwrite = true)
            default()
        }
    }
}

package dev.telnezo.noba.core.storage

import dev.telnezo.noba.storage.backend.json.VersionedJsonStorageBackend

/**
 * One step in a [DataStorage] file's format: migration N turns data stored at version N into version N + 1.
 */
fun interface DataMigration : VersionedJsonStorageBackend.Migration

package dev.telnezo.noba.core.storage.impl

import dev.telnezo.noba.core.storage.DataMigration
import dev.telnezo.noba.core.storage.DataStorage
import dev.telnezo.noba.core.storage.StoragePaths
import dev.telnezo.noba.storage.backend.json.VersionedJsonStorageBackend
import kotlinx.serialization.KSerializer

/**
 * One value stored in `data/<file>`, read when the storage is created.
 */
class SingletonDataStorage<T>(
    file: String,
    private val defaultFactory: () -> T,
    serializer: KSerializer<T>,
    migrations: List<DataMigration>,
) : DataStorage<T>() {
    private val file = StoragePaths.data(file).toFile()
    private val backend = VersionedJsonStorageBackend(serializer, migrations)

    override var data: T = defaultFactory()

    /**
     * Comes after the file and backend fields because initializers run in order; placed above
     * them, load would run before they are set.
     */
    init {
        load()
    }

    override fun load() {
        data = backend.loadOrDefault(file, defaultFactory)
    }

    override fun writeCurrent() = backend.save(file, data)
}

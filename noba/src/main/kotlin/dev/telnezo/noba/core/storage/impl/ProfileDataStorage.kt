/*
 * Keeps one value per SkyBlock profile in a synchronized map keyed by profile id, reading a
 * profile's file through a versioned JSON backend the first time that profile's value is asked
 * for. Every read or write of data goes to whichever profile is current at that moment, so a
 * profile switch makes data point at another entry. writeCurrent saves only the current profile,
 * while writeAll saves every profile held in the map.
 */
package dev.telnezo.noba.core.storage.impl

import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.core.storage.DataMigration
import dev.telnezo.noba.core.storage.DataStorage
import dev.telnezo.noba.core.storage.StoragePaths
import dev.telnezo.noba.storage.backend.json.VersionedJsonStorageBackend
import java.util.UUID
import java.util.Collections
import kotlinx.serialization.KSerializer

/**
 * One value per SkyBlock profile, stored in `profiles/<profile id>/<file>`; [data] follows the current profile and
 * reads its file on first use.
 */
class ProfileDataStorage<T>(
    private val file: String,
    private val defaultFactory: () -> T,
    serializer: KSerializer<T>,
    migrations: List<DataMigration>,
) : DataStorage<T>() {
    private val backend = VersionedJsonStorageBackend(serializer, migrations)
    private val profiles = Collections.synchronizedMap(HashMap<UUID, T>())

    /**
     * Read anew on each access, so data follows profile switches.
     */
    private val profile: UUID get() = SkyBlockAPI.currentProfileOrNil

    override var data: T
        get() = profiles.getOrPut(profile) { read(profile) }
        set(value) {
            profiles[profile] = value
        }

    override fun load() {
        // Overwrites any held value with the file's contents, dropping unsaved changes for the
        // current profile.
        profiles[profile] = read(profile)
    }

    override fun writeCurrent() = write(profile, data)

    /**
     * Profiles never read or set this session have no entry and are not written.
     */
    override fun writeAll() = profiles.forEach(::write)

    private fun read(profile: UUID) = backend.loadOrDefault(StoragePaths.profile(profile, file).toFile(), defaultFactory)

    private fun write(profile: UUID, value: T) = backend.save(StoragePaths.profile(profile, file).toFile(), value)
}

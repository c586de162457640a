/*
 * Keeps one value per SkyBlock profile, cached in a map keyed by profile UUID and stored at
 * profiles/<uuid>/fileName. Reads and writes of instance go to whichever profile SkyBlockAPI
 * reports as current, and that profile's value is loaded on first access. loadAsync fills the
 * cache from every profile directory already on disk. saveSync writes each cached profile back to
 * its own file.
 */
package dev.telnezo.noba.storage.impl

import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.storage.DataStore
import dev.telnezo.noba.storage.StorageBackend

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap

import java.io.File
import java.nio.file.Path
import java.util.UUID

import kotlin.io.path.exists
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name

import net.minecraft.class_156

private inline val PROFILE_DIR: Path get() = Noba.CONFIG_DIR.resolve("profiles")

class ProfileDataStore<T>(
    private val fileName: String,
    backend: StorageBackend<T>,
    override val defaultFactory: () -> T,
    private val saveOnModify: Boolean = true,
    saveOnExit: Boolean = true,
) : DataStore<T>(backend, saveOnExit) {
    private val profiles = Object2ObjectArrayMap<UUID, T>()

    private inline val profile get() = SkyBlockAPI.currentProfileOrNil

    // Recomputed on each access, so it follows profile switches.
    override val file: File get() = file(profile)

    override var instance: T
        get() = profiles.getOrPut(profile) { load() }
        set(value) {
            profiles[profile] = value
            if (saveOnModify) delayedSave()
        }

    private fun file(profile: UUID): File = Companion.file(profile, fileName)

    override fun saveSync() {
        for ((profile, data) in profiles) {
            saveSync(file(profile), data)
        }
    }

    override suspend fun loadAsync() {
        loadAll()
    }

    private fun loadAll() {
        if (!PROFILE_DIR.exists()) return

        for (profile in PROFILE_DIR.listDirectoryEntries()) {
            if (!profile.isDirectory()) continue
            // Directories whose names do not parse as a UUID, such as one named backup, are
            // skipped.
            val uuid = runCatching { UUID.fromString(profile.name) }.getOrNull() ?: continue

            val profileFile = file(uuid)
            if (!profileFile.exists()) continue

            // A failed load is logged with the path relative to the profiles directory and leaves
            // that profile uncached.
            runCatching { load(profileFile) }
                .onSuccess { profiles[uuid] = it }
                .exceptionOrNull()?.let {
                    Noba.LOGGER.warn("Failed to load profile data {}", profileFile.toRelativeString(PROFILE_DIR.toFile()), it)
                }
        }
    }

    companion object {
        /**
         * A null profile falls back to class_156.field_25140.
         */
        fun file(profile: UUID?, fileName: String): File = PROFILE_DIR
            .resolve((profile ?: class_156.field_25140).toString())
            .resolve(fileName)
            .toFile()
    }
}

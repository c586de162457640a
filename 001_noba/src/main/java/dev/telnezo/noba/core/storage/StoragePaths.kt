/*
 * Resolves storage paths under the config directory, with each profile's folder named by its UUID,
 * and creates the data and profiles folders on first use of the object.
 */
package dev.telnezo.noba.core.storage

import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import java.nio.file.Path
import java.util.UUID
import kotlin.io.path.createDirectories

object StoragePaths {
    init {
        // Ensure directories exist
        DATA.createDirectories()
        PROFILES.createDirectories()
    }

    /**
     * These getters have no backing fields, so the init block above can read them, and each access
     * resolves again from the config directory.
     */
    val CONFIG: Path get() = Noba.CONFIG_DIR
    val DATA: Path get() = CONFIG.resolve("data")
    val PROFILES: Path get() = CONFIG.resolve("profiles")

    val currentProfile: Path
        get() = profile(SkyBlockAPI.currentProfileOrNil)

    fun config(file: String): Path = CONFIG.resolve(file)

    fun data(file: String): Path = DATA.resolve(file)

    fun profile(id: UUID): Path = PROFILES.resolve(id.toString())
    fun profile(id: UUID, file: String): Path = PROFILES.resolve(id.toString()).resolve(file)
}

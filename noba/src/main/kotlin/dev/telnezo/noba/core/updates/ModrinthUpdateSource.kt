/*
 * Asks the Modrinth API for the project's versions, filtered to the Fabric loader and the running
 * Minecraft version, and takes the first one whose release type is at least as stable as the asked
 * stream. That version becomes a ModrinthUpdateData carrying its version number, the primary
 * file's URL (or the first file's) as the download, and its Modrinth page. The request runs on the
 * IO dispatcher and is handed back as a CompletableFuture.
 */
package dev.telnezo.noba.core.updates

import com.google.gson.JsonPrimitive
import dev.telnezo.noba.utils.io.HTTPUtils
import dev.telnezo.noba.utils.io.HTTPUtils.withPath
import dev.telnezo.noba.utils.io.HTTPUtils.withQuery
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import java.net.URI
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import moe.nea.libautoupdate.UpdateData
import moe.nea.libautoupdate.UpdateSource
import net.fabricmc.loader.api.FabricLoader

/** The newest Modrinth version of the project for this loader and game version on the asked stream. */
class ModrinthUpdateSource(private val projectId: String) : UpdateSource {
    override fun checkUpdate(updateStream: String): CompletableFuture<UpdateData?> = Coroutines.coroutineScope.future(Dispatchers.IO) {
        // valueOf throws for any name other than RELEASE, BETA or ALPHA, which completes the
        // future exceptionally.
        val stream = ReleaseType.valueOf(updateStream)
        val minecraft = FabricLoader.getInstance().getModContainer("minecraft").orElseThrow().metadata.version.friendlyString
        // The loaders and game_versions query values are JSON arrays written as strings.
        val url = URI.create("https://api.modrinth.com").toURL().withPath("/v2/project/$projectId/version")
            .withQuery(mapOf("loaders" to "[\"fabric\"]", "game_versions" to "[\"$minecraft\"]"))
        // Compares by enum order: on the BETA stream a release or beta passes and an alpha is
        // skipped. The earliest passing entry in the reply's order wins; none passing gives null.
        HTTPUtils.fetchJson<List<Version>>(url.toString())
            .firstOrNull { ReleaseType.valueOf(it.type.uppercase()) <= stream }
            ?.let { ModrinthUpdateData(it.name, it.number, (it.files.firstOrNull { file -> file.primary } ?: it.files.first()).url, "https://modrinth.com/mod/$projectId/version/${it.id}") }
    }

    @Serializable
    private data class Version(
        val id: String,
        val name: String,
        @SerialName("version_number") val number: String,
        @SerialName("version_type") val type: String,
        val files: List<File>,
    )

    @Serializable
    private data class File(val url: String, val primary: Boolean)
}

class ModrinthUpdateData(name: String, val version: String, download: String, val url: String) :
    UpdateData(name, JsonPrimitive(version), null, download)

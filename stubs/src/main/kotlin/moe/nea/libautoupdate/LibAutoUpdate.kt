// Stand-in for libautoupdate: asks an update source for the newest version on a stream, compares it with the
// running version, and downloads an update beside the mod's jar, swapped in when the game exits.
package moe.nea.libautoupdate

import com.google.gson.JsonElement
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.HexFormat
import java.util.concurrent.CompletableFuture

interface UpdateSource {
    fun checkUpdate(updateStream: String): CompletableFuture<UpdateData?>
}

open class UpdateData(val versionName: String, val versionNumber: JsonElement, val sha256: String?, val download: String)

interface CurrentVersion {
    fun display(): String
    fun isOlderThan(element: JsonElement): Boolean
}

/** Where a downloaded update goes: [jar] is the running mod's file, replaced by the update on exit. */
class UpdateTarget private constructor(val jar: File?) {
    companion object {
        @JvmStatic
        fun deleteAndSaveInTheSameFolder(modClass: Class<*>) =
            UpdateTarget(File(modClass.protectionDomain.codeSource.location.toURI()).takeIf { it.isFile && it.name.endsWith(".jar") })
    }
}

class UpdateContext(val source: UpdateSource, val target: UpdateTarget, val currentVersion: CurrentVersion, val identifier: String) {
    val folder = File(".autoupdates", identifier)

    /** Removes what an earlier run downloaded. */
    fun cleanup() {
        folder.deleteRecursively()
    }

    fun checkUpdate(updateStream: String): CompletableFuture<PotentialUpdate> =
        source.checkUpdate(updateStream).thenApply { PotentialUpdate(it, this) }
}

class PotentialUpdate(private val data: UpdateData?, val context: UpdateContext) {
    val update: UpdateData get() = data ?: error("No update found")
    val isUpdateAvailable: Boolean get() = data != null && context.currentVersion.isOlderThan(data.versionNumber)

    fun launchUpdate(): CompletableFuture<Void?> = CompletableFuture.runAsync {
        val file = File(context.folder, "update.jar").apply { parentFile.mkdirs() }
        URI.create(update.download).toURL().openStream().use { Files.copy(it, file.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        val sha = update.sha256
        if(sha != null) check(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(file.readBytes())).equals(sha, true)) {
            "Downloaded update does not match its sha256"
        }
        val jar = context.target.jar ?: return@runAsync
        Runtime.getRuntime().addShutdownHook(Thread {
            jar.delete()
            Files.move(file.toPath(), File(jar.parentFile, "${context.identifier}-${update.versionName}.jar").toPath())
        })
    }
}

/*
 * Keeps a downloaded data repository current and reloads the registered objects from it. The
 * commit last loaded is kept in a JSON file and read back at startup, with a migration for records
 * that held only a sha. update checks, in order, for an override directory, disabled auto update
 * and an unchanged sha, and only then downloads through a downloader built from the current
 * config. download writes the zip and then records the commit. updateAndReload wraps update so
 * that a failed check still reloads what is on disk, can report the outcome in chat, and then
 * reloads the registered objects.
 */
@file:GatheredTranslations(
	value = [
		GatheredTranslation(translationKey = "noba.repo.autoUpdateOff", translationValue = "Auto updating has been disabled; only reloaded contents."),
		GatheredTranslation(translationKey = "noba.repo.alreadyUpdated", translationValue = "Repository is already up to date."),
		GatheredTranslation(translationKey = "noba.repo.alreadyUpdated.lastUpdate", translationValue = "(last commit was %s ago)"),
		GatheredTranslation(translationKey = "noba.repo.externallyManaged", translationValue = "Repository appears to be managed externally; only reloaded contents."),
		GatheredTranslation(translationKey = "noba.repo.updated", translationValue = "Updated repository"),
		GatheredTranslation(translationKey = "noba.repo.updateFailed", translationValue = "Failed to update the repository; only reloaded contents."),
	]
)

package dev.telnezo.noba.repo

import dev.telnezo.noba.Noba
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.core.DebugFlag
import dev.telnezo.noba.core.storage.StoragePaths
import dev.telnezo.noba.events.meta.RepoReloadEvent
import dev.telnezo.noba.repo.impl.RepoUpdateStatus
import dev.telnezo.noba.repo.impl.download.ForgejoRepoDownloader
import dev.telnezo.noba.repo.impl.download.GithubRepoDownloader
import dev.telnezo.noba.repo.impl.resolver.DirectoryRepoFileResolver
import dev.telnezo.noba.repo.impl.resolver.ZipRepoFileResolver
import dev.telnezo.noba.storage.backend.json.VersionedJsonStorageBackend
import dev.telnezo.noba.utils.TimeUtils.formatTimeElapsedSince
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import dev.telnezo.noba.utils.io.coroutines.MinecraftDispatcher
import dev.telnezo.noba.utils.io.coroutines.runAsync
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.trResolved
import java.net.URI
import java.nio.file.FileSystems
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import kotlin.io.path.createDirectories
import kotlin.io.path.deleteIfExists
import kotlin.io.path.exists
import kotlin.io.path.moveTo
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import moe.nea.mcautotranslations.annotations.GatheredTranslation
import moe.nea.mcautotranslations.annotations.GatheredTranslations
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents

// Older data stored only the commit sha; wrap it in an object with the earliest possible timestamp
private val commitMigrations = listOf(
	VersionedJsonStorageBackend.Migration {
		when (it) {
			is JsonPrimitive -> buildJsonObject {
				// The bare string becomes the sha field; any element that is not a primitive, such
				// as an object already in the new shape, passes through unchanged.
				put("sha", it)
				put("timestamp", JsonPrimitive(Instant.DISTANT_PAST.toString()))
			}
			else -> it
		}
	}
)

object RepoManager {
	internal val RELOAD_DISPATCHER = Dispatchers.IO
	val VERBOSE_REPO = DebugFlag.createPersistent("verbose_repo")

	/** Completed once the load started with the client has ended, whether it failed or not. */
	val FIRST_LOAD = Job()

	// Guarded by its own monitor; objects hands out a copy, so callers can iterate while other
	// threads keep registering.
	private val registered = mutableListOf<IRepoReloadable<*>>()
	val objects: List<IRepoReloadable<*>> get() = synchronized(registered) { registered.toList() }

	// These are getters, so each access resolves the path again from the current directory.
	private val REPO_ZIP: Path get() = Noba.CONFIG_DIR.resolve("repo.zip")
	private val COMMIT_FILE get() = StoragePaths.DATA.resolve("repo_commit.json").toFile()
	private val commitStorage = VersionedJsonStorageBackend(RepoDownloader.LatestCommit.serializer(), commitMigrations)
	private val BACKUP_COMMIT = RepoDownloader.LatestCommit("backup-repo", Instant.DISTANT_PAST)

	/** The commit loaded from; the bundled backup repo until a download succeeded. */
	var commit: RepoDownloader.LatestCommit = when {
		!REPO_ZIP.exists() -> BACKUP_COMMIT
		// The zip is present but no commit record is, so a placeholder commit with the earliest
		// timestamp is used.
		COMMIT_FILE.exists() -> commitStorage.load(COMMIT_FILE)
		else -> RepoDownloader.LatestCommit("", Instant.DISTANT_PAST)
	}
		// Only download assigns it, and only after the new zip is in place.
		private set

	// A new downloader is built on each access from the current repo config, so a changed source
	// or branch takes effect on the next call.
	val downloader: RepoDownloader get() = with(NobaConfig.repo) {
		when(source) {
			RepoDownloader.Platform.FORGEJO -> ForgejoRepoDownloader(forgejoHost, username, repository, branch)
			RepoDownloader.Platform.GITHUB -> GithubRepoDownloader(username, repository, branch)
		}
	}

	data class LoadError(val name: String, val error: Throwable)

	// Runs on the first access to the object, so the join listener exists only once something has
	// touched RepoManager.
	init {
		// Each server join looks for a repo update and reloads (RepoManagerUpdateOnJoin.kt)
		ClientPlayConnectionEvents.JOIN.register { _, _, _ -> runAsync("Repo update on join") { updateOnJoinTask() } }
	}

	fun register(reloadable: IRepoReloadable<*>) {
		synchronized(registered) { registered += reloadable }
	}

	fun commitUrl(sha: String): URI = downloader.getCommitUrl(sha)

	/** The override directory, else the downloaded zip, else the backup repo bundled with the mod. */
	fun createFileResolver(): RepoFileResolver {
		// An override directory wins even when a downloaded zip exists.
		RepoUtils.repoOverrideDir?.let { return DirectoryRepoFileResolver(it) }
		if(REPO_ZIP.exists()) return ZipRepoFileResolver(REPO_ZIP)
		val backup = RepoManager::class.java.getResource("/backup-repo")!!.toURI()
		// Path.of on a jar URI needs a zip file system open for it; a second call fails because
		// one is already open, and runCatching ignores that failure.
		if(backup.scheme == "jar") runCatching { FileSystems.newFileSystem(backup, mapOf<String, Any>()) }
		return DirectoryRepoFileResolver(Path.of(backup))
	}

	/** Downloads the latest commit unless the repo is managed elsewhere, auto update is off, or it is already loaded. */
	suspend fun update(status: RepoUpdateStatus, forceUpdate: Boolean = false): Boolean {
		if(RepoUtils.repoOverrideDir != null) {
			status.state = RepoUpdateStatus.State.EXTERNALLY_MANAGED
			return false
		}
		if(!NobaConfig.repo.autoUpdate) {
			status.state = RepoUpdateStatus.State.AUTO_UPDATE_OFF
			return false
		}
		// This network call can throw; updateAndReload catches the exception, and status is not
		// updated in that case.
		val latest = downloader.getLatestCommit()
		// Passing forceUpdate downloads again even when the sha matches the loaded commit.
		if(!forceUpdate && latest.sha == commit.sha) {
			Noba.LOGGER.info("Repository is up to date at commit {}", latest.sha)
			status.state = RepoUpdateStatus.State.NO_UPDATE_NECESSARY
			return false
		}
		// On success, status.state is not set; callers rely on the true result instead.
		download(latest)
		return true
	}

	suspend fun download(latestCommit: RepoDownloader.LatestCommit) = withContext(Dispatchers.IO) {
		// Written beside the zip, then moved over it: the body handler writes into a file without truncating it
		val download = REPO_ZIP.resolveSibling("repo.zip.download")
		REPO_ZIP.parent.createDirectories()
		// Removes a partial file left by an earlier failed attempt, because the download does not
		// truncate it.
		download.deleteIfExists()
		downloader.download(download.toFile())
		// If the download throws, this move never runs, so the previous zip and commit stay as
		// they were.
		download.moveTo(REPO_ZIP, StandardCopyOption.REPLACE_EXISTING)
		commit = latestCommit
		commitStorage.save(COMMIT_FILE, latestCommit)
		Noba.LOGGER.info("Updated repository to commit {}", latestCommit.sha)
	}

	suspend fun updateAndReload(sendMessages: Boolean = false, force: Boolean = false, reportAnyErrors: Boolean = false) {
		val status = RepoUpdateStatus()
		// An unreachable update source still reloads what is on disk (the zip or the backup repo)
		var failed = false
		// Catches any Exception; ensureActive rethrows if the coroutine was cancelled, so a
		// cancellation is not reported as a failed update.
		val updated = try { update(status, force) } catch(e: Exception) {
			currentCoroutineContext().ensureActive()
			Noba.LOGGER.error("Failed to update the repository", e)
			failed = true
			false
		}
		if(sendMessages) withContext(MinecraftDispatcher) {
			// The first match wins. A thrown check with auto update on leaves status.state
			// untouched and shows the failure message. A forced or up-to-date run falls through to
			// the last branch.
			Chat.add(when {
				updated -> trResolved("noba.repo.updated")
				status.state == RepoUpdateStatus.State.AUTO_UPDATE_OFF -> trResolved("noba.repo.autoUpdateOff")
				status.state == RepoUpdateStatus.State.EXTERNALLY_MANAGED -> trResolved("noba.repo.externallyManaged")
				failed -> trResolved("noba.repo.updateFailed")
				else -> trResolved("noba.repo.alreadyUpdated").append(" ")
					.append(trResolved("noba.repo.alreadyUpdated.lastUpdate", commit.timestamp.formatTimeElapsedSince()))
			})
		}
		// Runs whatever the update outcome was, so the objects are always reloaded from the
		// current resolver.
		val errors = reloadRepoObjects()
		// Errors appear in chat only when the caller asks for them and there is at least one.
		if(reportAnyErrors && errors.isNotEmpty()) withContext(MinecraftDispatcher) { RepoUtils.printRepoLoadErrors(errors) }
	}

	/** Starts the first load; called once every module registered its repo objects. */
	fun loadOnStart() {
		// Returns at once; FIRST_LOAD is the handle to wait on.
		Coroutines.coroutineScope.launch(CoroutineName("Repo startup load")) { RepoManagerStartup.loadRepoOnStart() }
	}
}

/** Applies the loaded values on the client thread, then tells the listeners; returns the errors to report. */
internal fun applyRepoResults(
	results: List<Pair<IRepoReloadable<Any?>, Any?>>,
	errors: List<RepoManager.LoadError>,
): List<RepoManager.LoadError> {
	// A null value is never applied, but the reload event is still dispatched. The errors list
	// passes through unchanged.
	for((reloadable, value) in results) if(value != null) reloadable.apply(value)
	RepoReloadEvent.dispatch(RepoReloadEvent())
	return errors
}

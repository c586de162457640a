package dev.telnezo.noba.repo

import dev.telnezo.noba.utils.serializers.InstantKSerializer
import kotlinx.serialization.Serializable
import java.io.File
import java.net.URI
import kotlin.time.Instant

interface RepoDownloader {
	/**
	 * Retrieves information about the latest commit from the remote repository.
	 */
	suspend fun getLatestCommit(): LatestCommit

	/**
	 * Downloads the repository to the given location.
	 */
	suspend fun download(file: File)

	/**
	 * Builds a link to the given commit on the remote; the commit string is passed as given.
	 */
	fun getCommitUrl(commit: String): URI

	/**
	 * Timestamp uses InstantKSerializer so the commit can be stored and read back as JSON.
	 */
	@Serializable
	data class LatestCommit(val sha: String, @Serializable(with = InstantKSerializer::class) val timestamp: Instant)

	enum class Platform { FORGEJO, GITHUB }
}

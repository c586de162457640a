package dev.telnezo.noba.repo.impl.download

import dev.telnezo.noba.repo.RepoDownloader
import dev.telnezo.noba.utils.io.HTTPUtils
import dev.telnezo.noba.utils.io.HTTPUtils.get
import dev.telnezo.noba.utils.serializers.InstantKSerializer
import kotlinx.serialization.Serializable
import java.io.File
import java.net.URI
import java.net.http.HttpResponse
import kotlin.time.Instant

/**
 * Downloads a repo from the GitHub repo's archive zip
 *
 * @param user The username the repo is hosted under
 * @param repo The name of the repository
 * @param branch The name of the branch that the target commits are located on
 */
class GithubRepoDownloader(user: String, repo: String, branch: String) : RepoDownloader {
    val githubUrl = "https://github.com/$user/$repo"
    /**
     * The archive is taken from the branch head, so the zip can be newer than the commit reported
     * earlier if a push lands in between.
     */
    val downloadUrl = "$githubUrl/archive/refs/heads/$branch.zip"

    /**
     * This API endpoint returns the newest commit on the branch, which getLatestCommit reads for
     * its sha and commit date.
     */
    val commitApiUrl = "https://api.github.com/repos/$user/$repo/commits/$branch"

    @Serializable
    private data class GithubCommitResponse(val sha: String, val commit: GithubCommitData)
    @Serializable
    private data class GithubCommitData(val committer: GithubCommitAuthor)
    /**
     * The committer date is used rather than the author date.
     */
    @Serializable
    private data class GithubCommitAuthor(val date: @Serializable(InstantKSerializer::class) Instant)

    override suspend fun getLatestCommit(): RepoDownloader.LatestCommit {
        val response = HTTPUtils.fetchJson<GithubCommitResponse>(commitApiUrl)
        return RepoDownloader.LatestCommit(response.sha, response.commit.committer.date)
    }

    override suspend fun download(file: File) {
        // Bytes go straight to the file through a 512-byte buffer instead of being held in memory,
        // so large archives don't need to fit in the heap.
        val subscriber = HttpResponse.BodySubscribers.buffering(HttpResponse.BodySubscribers.ofFile(file.toPath()), 512)

        HTTPUtils.client.get(downloadUrl, HttpResponse.BodyHandlers.fromSubscriber(subscriber))
    }

    override fun getCommitUrl(commit: String): URI = URI.create(githubUrl + "/commit/" + commit)

    override fun toString(): String = "GithubRepoDownloader(\"$githubUrl\")"
}

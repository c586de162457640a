/*
 * Fetches the newest commit of one branch, and that branch's zip archive, from a Forgejo server
 * over HTTP. The constructor builds the host, commits-API and archive URLs once from its
 * arguments. getLatestCommit reads a one-entry commit list and maps it to a LatestCommit, while
 * download streams the archive into a file. Both calls throw IllegalStateException on any status
 * outside 200..299.
 */
@file:UseSerializers(InstantKSerializer::class)

package dev.telnezo.noba.repo.impl.download

import dev.telnezo.noba.Noba
import dev.telnezo.noba.repo.RepoDownloader
import dev.telnezo.noba.utils.io.HTTPUtils
import dev.telnezo.noba.utils.io.HTTPUtils.client
import dev.telnezo.noba.utils.io.HTTPUtils.withPath
import dev.telnezo.noba.utils.io.HTTPUtils.withQuery
import dev.telnezo.noba.utils.serializers.InstantKSerializer
import kotlinx.coroutines.future.await
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.builtins.ListSerializer
import java.io.File
import java.net.URI
import java.net.URL
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers
import java.net.http.HttpResponse.BodySubscribers
import kotlin.time.Instant

/**
 * Downloads a Git repository from a Forgejo instance via the Forgejo REST API.
 *
 * @param host Scheme, domain name and optional port of the Forgejo instance to download from.
 * @param user User who owns the repository. Can be an organization name.
 * @param repo Name of the repository to download from.
 * @param branch Name of the branch to download.
 */
internal class ForgejoRepoDownloader(
    host: String,
    private val user: String,
    private val repo: String,
    branch: String,
) : RepoDownloader {
    /**
     * A malformed or non-absolute host makes URI.create or toURL throw, so a bad host fails at
     * construction rather than on first request.
     */
    private val hostUri = URI.create(host).toURL()

    private val commitUrl: URL = run {
        val path = "/api/v1/repos/$user/$repo/commits"
        // The map's plus operator adds the branch as "sha" to the fixed parameters, giving five
        // query parameters in all.
        val parameters = QUERY_PARAMETERS + mapOf("sha" to branch)
        hostUri.withPath(path).withQuery(parameters)
    }

    private val zipUrl = hostUri.withPath("/$user/$repo/archive/$branch.zip")

    override suspend fun getLatestCommit(): RepoDownloader.LatestCommit {
        val request = HttpRequest.newBuilder().GET().uri(commitUrl.toURI())
            .header("User-Agent", HTTPUtils.USER_AGENT)
            .build()
        val response = client.sendAsync(request, BodyHandlers.ofString()).await()
        check(response.statusCode() in 200..299) { "Invalid response code ${response.statusCode()}" }

        // single() throws if the array is empty or holds more than one commit; limit=1 is expected
        // to leave exactly one.
        return Noba.JSON.decodeFromString(ListSerializer(ForgejoCommit.serializer()), response.body())
            .single()
            .let { RepoDownloader.LatestCommit(it.sha, it.created) }
    }

    override suspend fun download(file: File) {
        // The file subscriber is wrapped so the body is handed on in 512-byte buffers, with only
        // the last one shorter.
        val handler = BodyHandlers.fromSubscriber(BodySubscribers.buffering(BodySubscribers.ofFile(file.toPath()), 512))
        val request = HttpRequest.newBuilder().GET().uri(zipUrl.toURI()).build()
        val response = client.sendAsync(request, handler).await()
        // The body is already in the file when this check runs, so a failed response can leave the
        // error body written there.
        check(response.statusCode() in 200..299) { "Invalid response code ${response.statusCode()}" }
    }

    override fun getCommitUrl(commit: String): URI =
        hostUri.withPath("/$user/$repo/commit/$commit").toURI()

    override fun toString(): String = "ForgejoRepoDownloader(\"$hostUri/$user/$repo\")"

    @Serializable
    private data class ForgejoCommit(
        val sha: String,
        @Serializable(with = InstantKSerializer::class)
        val created: Instant,
    )
}

/**
 * The API is asked to leave out stats, signature verification and file lists, and limit=1 keeps
 * only the newest commit.
 */
private val QUERY_PARAMETERS = mapOf(
    "stat" to "false",
    "verification" to "false",
    "files" to "false",
    "limit" to "1",
)

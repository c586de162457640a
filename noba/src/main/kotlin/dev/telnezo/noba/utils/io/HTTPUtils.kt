/*
 * Routes every HTTP request the mod makes through one shared client. That client follows redirects
 * and is wrapped so that, while the HOST_PROPERTY system property is set, each request goes to
 * that host instead. fetchJson builds a GET through the get extension, rejects any non-2xx status
 * and decodes the body with Noba.JSON. withPath and withQuery derive new URLs from an existing
 * one.
 */
package dev.telnezo.noba.utils.io

import dev.telnezo.noba.Noba
import java.net.ProxySelector
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Optional
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await

object HTTPUtils {
    /** When set (e.g. `http://127.0.0.1:8080`), every request goes to that host instead of the one it names. */
    const val HOST_PROPERTY = "noba.httpHost"

    val USER_AGENT = "${Noba.NAME}/${Noba.VERSION}"

    /**
     * Every call through this client passes redirect first, so the host property is honoured by
     * send and by both sendAsync forms.
     */
    val client: HttpClient = RedirectedClient(HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build())

    /**
     * A status outside 200..299 makes check throw IllegalStateException before any decoding, so a
     * 404 never reaches the JSON decoder.
     */
    internal suspend inline fun <reified T> fetchJson(url: String, noinline builder: HttpRequest.Builder.() -> Unit = defaultFetchJsonBuilder): T {
        val response = client.get(url, HttpResponse.BodyHandlers.ofString(), builder)
        check(response.statusCode() in 200..299) { "Invalid response code ${response.statusCode()}" }
        return Noba.JSON.decodeFromString<T>(response.body())
    }

    /**
     * The builder runs after GET and uri are set, so it can add headers or replace either of them.
     */
    suspend fun <T> HttpClient.get(url: String, handler: HttpResponse.BodyHandler<T>, builder: HttpRequest.Builder.() -> Unit = defaultGetBuilder): HttpResponse<T> =
        sendAsync(HttpRequest.newBuilder().GET().uri(URI.create(url)).apply(builder).build(), handler).await()

    /**
     * Keeps protocol, host and port (-1 stays the default port) but drops any query, fragment and
     * user info along with the old path.
     */
    fun URL.withPath(path: String): URL = URI(protocol, null, host, port, path, null, null).toURL()

    /**
     * Replaces any existing query. Keys and values are form-encoded in UTF-8, so {"q" to "a b"}
     * appends ?q=a+b.
     */
    fun URL.withQuery(query: Map<String, String>): URL =
        URI("$protocol://$authority$path?" + query.entries.joinToString("&") { (k, v) -> "${k.encode()}=${v.encode()}" }).toURL()

    private fun String.encode() = URLEncoder.encode(this, Charsets.UTF_8)

    /** Sends each request to the [HOST_PROPERTY] host where that is set, keeping its path and query. */
    private class RedirectedClient(private val client: HttpClient) : HttpClient() {
        private fun redirect(request: HttpRequest): HttpRequest {
            val host = System.getProperty(HOST_PROPERTY)?.let(URI::create) ?: return request
            val uri = host.resolve(request.uri().rawPath + (request.uri().rawQuery?.let { "?$it" } ?: ""))
            // The filter accepting every header copies all of the request's headers onto the new
            // one.
            return HttpRequest.newBuilder(request) { _, _ -> true }.uri(uri).build()
        }

        override fun <T> send(request: HttpRequest, handler: HttpResponse.BodyHandler<T>): HttpResponse<T> = client.send(redirect(request), handler)
        override fun <T> sendAsync(request: HttpRequest, handler: HttpResponse.BodyHandler<T>): CompletableFuture<HttpResponse<T>> =
            client.sendAsync(redirect(request), handler)
        override fun <T> sendAsync(request: HttpRequest, handler: HttpResponse.BodyHandler<T>, push: HttpResponse.PushPromiseHandler<T>?) =
            client.sendAsync(redirect(request), handler, push)
        // All settings are read from the wrapped client, so it alone decides timeouts, proxy, SSL
        // and the executor.
        override fun cookieHandler() = client.cookieHandler()
        override fun connectTimeout() = client.connectTimeout()
        override fun followRedirects() = client.followRedirects()
        override fun proxy(): Optional<ProxySelector> = client.proxy()
        override fun sslContext() = client.sslContext()
        override fun sslParameters() = client.sslParameters()
        override fun authenticator() = client.authenticator()
        override fun version() = client.version()
        override fun executor() = client.executor()
    }
}

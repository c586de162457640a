/*
 * Fetches the current SkyBlock election from the Hypixel API with a plain GET, awaits the async
 * response without blocking a thread, and decodes the body into an Election.
 */
package dev.telnezo.noba.api.skyblock

import dev.telnezo.noba.Noba
import dev.telnezo.noba.core.mayor.Election
import dev.telnezo.noba.utils.io.HTTPUtils
import java.net.URI
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.future.await

internal suspend fun fetchElection(): Election {
    val url = "https://api.hypixel.net/v2/resources/skyblock/election"

    val request = HttpRequest.newBuilder()
        .GET()
        .uri(URI.create(url))
        .build()

    val response = HTTPUtils.client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()

    // Any status outside 2xx, such as 404, throws IllegalStateException before decoding is tried.
    check(response.statusCode() in 200..299) { "Invalid response code ${response.statusCode()}" }

    return Noba.JSON.decodeFromString(Election.serializer(), response.body())
}

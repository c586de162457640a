/*
 * Fetches a player profile for a UUID from playerdb.co inside a coroutine block, holding the
 * shared UUIDToNameLookup semaphore only during the HTTP call, then decoding the JSON body outside
 * it.
 */
package dev.telnezo.noba.utils

import dev.telnezo.noba.Noba
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.io.HTTPUtils
import java.net.URI
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

/** Look up a player profile for a UUID using playerdb.co */
internal fun profileLookup(uuid: UUID): suspend CoroutineScope.() -> UUIDToNameLookup.Profile? = lookup@{
	val semaphore = UUIDToNameLookup.semaphore
	semaphore.acquire()
	val response: HttpResponse<String> = try {
		val request = HttpRequest.newBuilder()
			.GET()
			.uri(URI.create("https://playerdb.co/api/player/minecraft/${uuid}"))
			.header("User-Agent", HTTPUtils.USER_AGENT)
			.build()
		val r = HTTPUtils.client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()
		// A non-2xx status throws here and escapes the block instead of returning null, since only
		// decoding is caught below.
		check(r.statusCode() in (200..299)) { "Invalid response code ${r.statusCode()}" }
		r
	} finally {
		// Runs even when the send or status check throws, so a permit is never kept.
		semaphore.release()
	}

	return@lookup try {
		val data = Noba.JSON.decodeFromString(UUIDToNameLookup.PlayerLookup.serializer(), response.body())
		data.data.player
	} catch (ex: Exception) {
		// Malformed or unexpected JSON ends up here, giving null.
		ErrorLogging.log("Failed to lookup username for a UUID", ex)
		null
	}
}

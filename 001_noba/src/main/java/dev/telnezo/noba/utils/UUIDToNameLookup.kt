/*
 * Resolves a player UUID to a profile holding a username, with one asynchronous lookup cached per
 * UUID. lookup asks the cache, whose loader starts a coroutine on the shared scope; callers await
 * the returned Deferred, which may yield null.
 */
package dev.telnezo.noba.utils

import com.google.common.cache.CacheBuilder
import com.google.common.cache.CacheLoader
import com.google.common.cache.LoadingCache
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.Serializable
import java.util.UUID
import kotlin.time.Duration.Companion.hours
import kotlin.time.toJavaDuration

/**
 * Uses Playerdb.co for most recent name resolution
 */
object UUIDToNameLookup {
    private const val PLAYERDB_URI = "https://playerdb.co/api/player/minecraft"

    /** at most 3 concurrent lookups */
    internal val semaphore = Semaphore(3)

    fun lookup(uuid: UUID): Deferred<Profile?> {
        return cache.getUnchecked(uuid)
    }

    /**
     * Caching the Deferred itself lets concurrent callers for one UUID share a single running
     * lookup; an hour after creation the entry expires and the next call starts a fresh one.
     */
    private val cache: LoadingCache<UUID, Deferred<Profile?>> = CacheBuilder.newBuilder()
        .expireAfterWrite(1.hours.toJavaDuration())
        .build(CacheLoader.from(::load))

    /**
     * async starts at once on the IO dispatcher, before anyone awaits.
     */
    private fun load(uuid: UUID): Deferred<Profile?> {
        return Coroutines.coroutineScope.async(
            Dispatchers.IO + CoroutineName("uuid to name lookup"),
            block = profileLookup(uuid),
        )
    }

    /**
     * Models the nested data.player.username shape, unwrapped layer by layer down to Profile.
     */
    @Serializable
    internal data class PlayerLookup(
        val data: LookupData,
    )

    @Serializable
    internal data class LookupData(
        val player: Profile,
    )

    @Serializable
    data class Profile(
        val username: String,
    )
}

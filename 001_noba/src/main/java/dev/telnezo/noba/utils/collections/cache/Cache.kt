/*
 * Kotlin-style factories over Guava's CacheBuilder. Each one makes a new builder, casts it to the
 * caller's key and value types, runs the caller's configuration lambda on it and builds a plain
 * cache, a loading cache or a CacheSet. The Duration extensions let those lambdas set expiry with
 * Kotlin durations.
 */
package dev.telnezo.noba.utils.collections.cache

import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.google.common.cache.CacheLoader
import com.google.common.cache.LoadingCache
import java.util.function.Function
import kotlin.time.Duration
import kotlin.time.toJavaDuration

/**
 * The cast retypes the untyped builder from newBuilder, so the lambda can use the typed extensions
 * below, such as expireAfterWrite(Duration).
 */
inline fun <K : Any, V : Any> Cache(builder: CacheBuilder<K, V>.() -> Unit): Cache<K, V> =
    (CacheBuilder.newBuilder() as CacheBuilder<K, V>).apply(builder).build()

inline fun <K : Any, V : Any> LoadingCache(
    loader: CacheLoader<K, V>,
    builder: CacheBuilder<K, V>.() -> Unit = {},
): LoadingCache<K, V> =
    (CacheBuilder.newBuilder() as CacheBuilder<K, V>).apply(builder).build(loader)

/**
 * Wraps the Function in a CacheLoader through CacheLoader.from, then hands it to the CacheLoader
 * overload, so both overloads build the cache the same way.
 */
inline fun <K : Any, V : Any> LoadingCache(
    loader: Function<K, V>,
    builder: CacheBuilder<K, V>.() -> Unit = {},
): LoadingCache<K, V> {
    val cacheLoader = CacheLoader.from { key: K -> loader.apply(key) }

    return LoadingCache(cacheLoader, builder)
}

/**
 * Set members are the cache keys and the values are Boolean markers, so expiry set in the builder
 * ages out members.
 */
inline fun <T : Any> CacheSet(builder: CacheBuilder<T, Boolean>.() -> Unit): CacheSet<T> {
    val cache = (CacheBuilder.newBuilder() as CacheBuilder<T, Boolean>).apply(builder).build<T, Boolean>()
    return CacheSet(cache)
}

/**
 * Converts to java.time.Duration, which Guava's own overload accepts.
 */
fun <K : Any, V : Any> CacheBuilder<K, V>.expireAfterWrite(duration: Duration): CacheBuilder<K, V> =
    expireAfterWrite(duration.toJavaDuration())

fun <K : Any, V : Any> CacheBuilder<K, V>.expireAfterAccess(duration: Duration): CacheBuilder<K, V> =
    expireAfterAccess(duration.toJavaDuration())

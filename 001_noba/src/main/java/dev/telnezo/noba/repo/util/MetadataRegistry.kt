/*
 * Maps string keys to serializers. create records a serializer and returns a typed key, and
 * createSerializer wraps this registry in a Metadata serializer that looks up entries through get.
 */
package dev.telnezo.noba.repo.util

import dev.telnezo.noba.repo.Repo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Registry of custom metadata keys and the serializers used to encode and decode their values.
 */
class MetadataRegistry() {
    private val registered: MutableMap<String, KSerializer<*>> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    internal operator fun get(key: String): KSerializer<Any>? = registered[key] as KSerializer<Any>?

    inline fun <reified T : Any> create(key: String): MetadataKey<T> =
        create(key, serializer<T>())

    fun <T : Any> create(
        key: String,
        serializer: KSerializer<T>
    ): MetadataKey<T> {
        // A second create with the same key throws IllegalArgumentException, so each key name
        // keeps exactly one serializer.
        require(!registered.containsKey(key)) { "$key already exists in this registry" }
        registered[key] = serializer
        return MetadataKey(key)
    }

    fun createSerializer(json: Json = Repo.JSON): KSerializer<Metadata> =
        MetadataSerializer(this, json)
}

/*
 * Maps string keys to serializers and hands out a typed key per name; the serializer from
 * createSerializer looks values up here by key.
 */
package dev.telnezo.noba.repo.util

import dev.telnezo.noba.repo.Repo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class MetadataRegistry {
	private val registered: MutableMap<String, KSerializer<*>> = mutableMapOf()

	/**
	 * Null for unregistered keys; the cast lets callers pass any value.
	 */
	@Suppress("UNCHECKED_CAST")
	internal operator fun get(key: String) = registered[key] as KSerializer<Any>?

	inline fun <reified T> create(key: String): MetadataKey<T> = create(key, serializer<T>())

	fun <T> create(key: String, serializer: KSerializer<T>): MetadataKey<T> {
		// Each name registers once.
		require(!this.registered.containsKey(key)) { "$key already exists in this registry" }
		this.registered[key] = serializer
		return MetadataKey(key)
	}

	fun createSerializer(json: Json = Repo.JSON): KSerializer<Metadata> = MetadataSerializer(this, json)
}

/*
 * Wraps a string-keyed value map so that typed keys look up entries, casting each value found to
 * the key's type.
 */
package dev.telnezo.noba.repo.util

@JvmInline
value class Metadata(val data: Map<String, Any>) {
    operator fun contains(key: MetadataKey<*>): Boolean =
        data.containsKey(key.key)

    operator fun <T : Any> get(key: MetadataKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return data[key.key] as T?
    }

    companion object {
        val EMPTY: Metadata = Metadata(emptyMap())
    }
}

package dev.telnezo.noba.repo.util

/**
 * A key into [Metadata], created through [MetadataRegistry.create]; T is the type of its value.
 */
@JvmInline
value class MetadataKey<T : Any>(val key: String)

/*
 * Serializable inline value class that implements Stub by holding just an id.
 */
package dev.telnezo.noba.repo.util

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Reference<T>(override val id: String) : Stub<T>

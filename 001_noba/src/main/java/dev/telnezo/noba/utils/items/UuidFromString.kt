/*
 * A shared unbound (String) -> UUID function; UUID.fromString throws IllegalArgumentException when
 * the string is malformed.
 */
package dev.telnezo.noba.utils.items

import java.util.UUID

import kotlin.jvm.internal.FunctionReferenceImpl

/** Wraps UUID.fromString */
private object UuidFromString : FunctionReferenceImpl(
	1,
	UUID::class.java,
	"fromString",
	"fromString(Ljava/lang/String;)Ljava/util/UUID;",
	0,
), (String) -> UUID {
	override fun invoke(string: String): UUID = UUID.fromString(string)
}

@file:JvmName("Util")

package dev.telnezo.noba.utils

import com.mojang.datafixers.util.Either

/** Map and fold two data types in one step*/
internal inline fun <A, B, R> Either<A, B>.fold(left: (A) -> R, right: (B) -> R): R {
	// Left is checked first; if absent, right is read, and orElseThrow throws when both are empty.
	return if (this.left().isPresent) {
		left(this.left().get())
	} else {
		right(this.right().orElseThrow())
	}
}

/** Map a List<Either<A, B>> to a List<R> by folding each element */
internal inline fun <A, B, R> List<Either<A, B>>.mapFolding(left: (A) -> R, right: (B) -> R): List<R> {
	return this.map { it.fold(left, right) }
}

// Stand-in for DataFixerUpper's Either: a value of one of two types.
package com.mojang.datafixers.util

import java.util.Optional

class Either<L, R> private constructor(private val left: L?, private val right: R?, private val isLeft: Boolean) {
    /**
     * A held null gives an empty Optional here; DataFixerUpper's Optional.of would throw.
     */
    fun left(): Optional<L & Any> = if(isLeft) Optional.ofNullable(left) else Optional.empty()
    fun right(): Optional<R & Any> = if(isLeft) Optional.empty() else Optional.ofNullable(right)

    override fun toString() = if(isLeft) "Left[$left]" else "Right[$right]"

    companion object {
        @JvmStatic fun <L, R> left(value: L): Either<L, R> = Either(value, null, true)
        @JvmStatic fun <L, R> right(value: R): Either<L, R> = Either(null, value, false)
    }
}

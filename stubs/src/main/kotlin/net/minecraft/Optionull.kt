// Stand-in for Minecraft's null-tolerant helpers.
package net.minecraft

import java.util.function.Function

object Optionull {
    @JvmStatic fun <T, R> mapOrDefault(value: T?, mapper: Function<T, R>, defaultValue: R): R = if(value == null) defaultValue else mapper.apply(value)
}

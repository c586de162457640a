package dev.telnezo.noba.config.util

import dev.norlano.histoire.migrations.MutableJsonMap

/** Replaces the value under [key], where there is one, with what [transform] makes of it. */
fun MutableJsonMap.modify(key: String, transform: (Any) -> Any) {
    get(key)?.let { put(key, transform(it)) }
}

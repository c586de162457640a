/*
 * Rewrites the saved config's JSON map in place. Four steps rename one key inside a named
 * category, and 008 turns packed colour numbers into hex text at every nesting level.
 */
package dev.telnezo.noba.config

import dev.norlano.histoire.migrations.MutableJsonMap
import dev.norlano.histoire.migrations.rename
import dev.telnezo.noba.config.util.modify
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * Null when the category is missing or is not an object, so the rename is skipped.
 */
private fun MutableJsonMap.category(key: String) = get(key) as? MutableJsonMap

internal fun `005_renameEtherwarpHelper`(map: MutableJsonMap) {
    map.category("uiAndVisuals")?.rename("etherwarpHelper", "etherwarpOverlay")
}

internal fun `006_renameSeaCreatureChatFilter`(map: MutableJsonMap) {
    map.category("fishing")?.rename("seaCreatureChatFilter", "seaCreatureChatFilters")
}

internal fun `007_renameCopyChat`(map: MutableJsonMap) {
    map.category("chat")?.rename("copyChatMessages", "copyChat")
}

/** Colours were saved as an AWT colour's packed ARGB number; they are now saved as hex text. */
internal fun `008_replaceAwtColorWithNobaColor`(map: MutableJsonMap) {
    for(key in map.keys.toList()) {
        val value = map.getValue(key)
        if(value is MutableJsonMap) `008_replaceAwtColorWithNobaColor`(value)
        // Nested maps end up here and are skipped. String, boolean, fractional and
        // out-of-Int-range values are skipped too, so hex text that is already converted stays as
        // it is.
        val number = (value as? JsonPrimitive)?.takeUnless { it.isString }?.intOrNull ?: continue
        // Only keys ending in Color, or equal to color, are changed: -16711936 becomes FF00FF00
        // and 255 becomes 000000FF.
        if(key.endsWith("Color") || key == "color") map.modify(key) { JsonPrimitive("%08X".format(number)) }
    }
}

internal fun `009_renameSlayerMiniboss`(map: MutableJsonMap) {
    map.category("slayers")?.rename("highlightMiniboss", "highlightMinibosses")
}

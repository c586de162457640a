/*
 * Adapts the `007_renameCopyChat` function to the Migration interface by handing it the mutable
 * JSON map.
 */
package dev.telnezo.noba.config

import dev.norlano.histoire.migrations.Migration
import dev.norlano.histoire.migrations.MutableJsonMap

internal object RenameCopyChatMigration : Migration {
    override fun apply(map: MutableJsonMap) {
        `007_renameCopyChat`(map)
    }
}

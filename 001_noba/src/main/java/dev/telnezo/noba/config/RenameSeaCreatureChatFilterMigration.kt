/*
 * Exposes `006_renameSeaCreatureChatFilter` as a Migration, so apply forwards the received mutable
 * JSON map to that function.
 */
package dev.telnezo.noba.config

import dev.norlano.histoire.migrations.Migration
import dev.norlano.histoire.migrations.MutableJsonMap

internal object RenameSeaCreatureChatFilterMigration : Migration {
    override fun apply(map: MutableJsonMap) {
        `006_renameSeaCreatureChatFilter`(map)
    }
}

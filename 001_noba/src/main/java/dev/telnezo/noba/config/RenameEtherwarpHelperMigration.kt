/*
 * Wraps `005_renameEtherwarpHelper` as a Migration object whose apply passes its mutable JSON map
 * straight through.
 */
package dev.telnezo.noba.config

import dev.norlano.histoire.migrations.Migration
import dev.norlano.histoire.migrations.MutableJsonMap

internal object RenameEtherwarpHelperMigration : Migration {
    override fun apply(map: MutableJsonMap) {
        `005_renameEtherwarpHelper`(map)
    }
}

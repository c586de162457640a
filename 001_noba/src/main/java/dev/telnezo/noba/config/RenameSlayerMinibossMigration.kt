/*
 * Turns `009_renameSlayerMiniboss` into a Migration, with apply delegating the given mutable JSON
 * map to it.
 */
package dev.telnezo.noba.config

import dev.norlano.histoire.migrations.Migration
import dev.norlano.histoire.migrations.MutableJsonMap

internal object RenameSlayerMinibossMigration : Migration {
    override fun apply(map: MutableJsonMap) {
        `009_renameSlayerMiniboss`(map)
    }
}

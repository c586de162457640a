/*
 * Lets `008_replaceAwtColorWithNobaColor` run as a Migration, since apply only forwards its
 * mutable JSON map there.
 */
package dev.telnezo.noba.config

import dev.norlano.histoire.migrations.Migration
import dev.norlano.histoire.migrations.MutableJsonMap

internal object ReplaceAwtColorWithNobaColorMigration : Migration {
    override fun apply(map: MutableJsonMap) {
        `008_replaceAwtColorWithNobaColor`(map)
    }
}

/*
 * Builds the keybind config migrations, tracked by the "configVersion" key, and registers two
 * steps in order: the first renames the "keybinds" field to "keyBinds", and the second rewrites
 * each bind's integer key code as an InputConstants key name.
 */
package dev.telnezo.noba.features.keybinds

import com.mojang.blaze3d.platform.InputConstants

import dev.norlano.histoire.migrations.MigrationBuilder
import dev.norlano.histoire.migrations.Migrations
import dev.norlano.histoire.migrations.MutableJsonMap
import dev.norlano.histoire.migrations.getList
import dev.norlano.histoire.migrations.rename
import dev.telnezo.noba.config.util.modify

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int

import org.lwjgl.glfw.GLFW

val migrations: Migrations = MigrationBuilder(versionKey = "configVersion").apply {
    add(::`001_histoireMigration`)
    add(::`002_glfwToInputConstants`)
}.build()

private fun `001_histoireMigration`(json: MutableJsonMap) {
    json.rename("keybinds", "keyBinds")
}

// Converts raw GLFW key codes into InputConstants key names
private fun `002_glfwToInputConstants`(json: MutableJsonMap) {
    // Runs after the rename step, so it reads the renamed "keyBinds" list.
    json.getList("keyBinds").forEach { keybind ->
        keybind as MutableJsonMap
        keybind.modify("key") { oldValue ->
            oldValue as JsonPrimitive

            val keycode = oldValue.int
            val input = when (keycode) {
                // Codes 0 through 7 become mouse buttons, and any other code becomes a keyboard
                // keysym; for example, 1 becomes a mouse input and 65 becomes a keysym.
                GLFW.GLFW_KEY_UNKNOWN -> InputConstants.UNKNOWN
                in 0..<8 -> InputConstants.Type.MOUSE.getOrCreate(keycode)
                else -> InputConstants.Type.KEYSYM.getOrCreate(keycode)
            }
            // The key's name string replaces the stored number.
            return@modify JsonPrimitive(input.name)
        }
    }
}

// Stand-in for ModMenu's API: a mod's config screen factory, which the host's `modmenu` action runs.
package com.terraformersmc.modmenu.api

import net.minecraft.client.gui.screens.Screen

fun interface ConfigScreenFactory<S : Screen> {
    fun create(parent: Screen?): S
}

interface ModMenuApi {
    /**
     * This stub's default returns the parent screen and throws on a null parent; ModMenu's default
     * factory gives null.
     */
    fun getModConfigScreenFactory(): ConfigScreenFactory<*> = ConfigScreenFactory<Screen> { it!! }
}

package dev.telnezo.noba.config

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi

import dev.telnezo.noba.screens.NobaMainScreen
import dev.telnezo.noba.utils.mc.Client

import net.minecraft.client.gui.screens.Screen

class ModMenuImpl : ModMenuApi {
    // Holding shift opens the config screen directly instead of the main screen
    override fun getModConfigScreenFactory(): ConfigScreenFactory<Screen> = ConfigScreenFactory {
        // `it` is the parent screen from Mod Menu, handed on to either screen.
        if (Client.instance.hasShiftDown()) NobaConfig.getConfigScreen(it)
        else NobaMainScreen(it)
    }
}

/*
 * Exposes the running Minecraft client and its main parts as one static access point, with a few
 * helpers for the window, chat, clipboard and client-thread tasks. Each property asks
 * Minecraft.getInstance() again on every read, so values follow the client's current state.
 * Connection, level and player are nullable and stay null outside a world.
 */
package dev.telnezo.noba.utils.mc

import com.mojang.blaze3d.platform.Window
import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.Version
import net.minecraft.client.Minecraft
import net.minecraft.client.Options
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.player.LocalPlayer
import net.minecraft.network.chat.Component
import net.minecraft.world.level.Level
import org.joml.Vector2i
import org.joml.Vector2ic

object Client {
    /**
     * orElseThrow makes loading this object fail if no mod container named minecraft exists.
     */
    val VERSION: Version = FabricLoader.getInstance().getModContainer("minecraft").orElseThrow().metadata.version

    val instance: Minecraft
        @JvmName("getInstance")
        get() = Minecraft.getInstance()

    val connection: ClientPacketListener? get() = instance.connection

    val font: Font get() = instance.font

    val gui: Gui get() = instance.gui
    val chat: ChatComponent get() = gui.chat

    val options: Options get() = instance.options

    /**
     * Assigning goes through setScreen, not a plain field write.
     */
    var screen: Screen?
        @JvmStatic
        get() = instance.screen
        set(value) = instance.setScreen(value)

    val window: Window get() = instance.window

    /**
     * For a 1920x1080 window at GUI scale 2 this gives 960x540.
     */
    val Window.scaledSize: Vector2ic get() = Vector2i(guiScaledWidth, guiScaledHeight)

    val level: ClientLevel? get() = instance.level

    // One in-game day lasts 24000 ticks
    val Level.day: Long get() = overworldClockTime / 24000

    val player: LocalPlayer? get() = instance.player

    var clipboard: String
        get() = instance.keyboardHandler.clipboard
        set(value) {
            instance.keyboardHandler.clipboard = value
        }

    /**
     * True only when called on the client thread.
     */
    val onThread: Boolean get() = instance.isSameThread

    /**
     * Hands the runnable to the client's task executor.
     */
    fun execute(runnable: Runnable) {
        instance.execute(runnable)
    }

    fun schedule(runnable: Runnable) {
        instance.schedule(runnable)
    }

    fun addMessage(message: Component) {
        chat.addClientSystemMessage(message)
    }
}

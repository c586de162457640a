/*
 * Gives short static access to the running Minecraft client and its connection, screen, chat,
 * window, level, player, clipboard and task queue. Every property except VERSION reads through
 * Minecraft.getInstance() on each access, so values follow the client as worlds and screens
 * change. Callers must check connection, level and player for null before use.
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
     * Read once, when the object is first used; throws if no mod container with the id minecraft
     * exists.
     */
    val VERSION: Version = FabricLoader.getInstance().getModContainer("minecraft").orElseThrow().metadata.version

    @get:JvmName("getInstance")
    val instance: Minecraft get() = Minecraft.getInstance()
    val connection: ClientPacketListener?
        get() = instance.connection
    val font: Font get() = instance.font
    val gui: Gui get() = instance.gui
    val chat: ChatComponent get() = gui.chat
    val options: Options get() = instance.options

    var screen: Screen?
        get() = instance.screen
        set(value) {
            instance.setScreen(value)
        }

    val window: Window get() = instance.window
    val Window.scaledSize: Vector2ic get() = Vector2i(guiScaledWidth, guiScaledHeight)

    val level: ClientLevel? get() = instance.level
    /**
     * Counts whole days from overworld clock ticks at 24000 per day, truncated; for example, 50000
     * ticks gives day 2.
     */
    val Level.day: Long get() = this.overworldClockTime / 24000L

    val player: LocalPlayer? get() = instance.player

    var clipboard: String
        get() = instance.keyboardHandler.clipboard
        set(value) { instance.keyboardHandler.clipboard = value }

    val onThread: Boolean get() = instance.isSameThread
    fun execute(runnable: Runnable): Unit = instance.execute(runnable)
    fun schedule(runnable: Runnable): Unit = instance.schedule(runnable)

    fun addMessage(message: Component) {
        chat.addClientSystemMessage(message)
    }
}

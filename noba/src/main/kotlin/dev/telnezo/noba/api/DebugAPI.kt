package dev.telnezo.noba.api

import dev.telnezo.noba.core.DebugFlag
import java.util.function.Predicate
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

/** Development aids: the debug message prefix and flag, whether this is a development environment. */
object DebugAPI {
    val DEBUG_PREFIX: Component = Component.literal("[Noba Debug]").withStyle(ChatFormatting.DARK_AQUA)

    val DEV_MESSAGES: DebugFlag = DebugFlag.createPersistent("debug_messages")

    /**
     * Read from Fabric on every access, not cached.
     */
    val devMode: Boolean get() = FabricLoader.getInstance().isDevelopmentEnvironment

    /** Commands that only work in a singleplayer world. */
    object SingleplayerOnly : Predicate<FabricClientCommandSource> {
        /**
         * True whenever an integrated server runs, so a world opened to LAN passes as well.
         */
        override fun test(source: FabricClientCommandSource) = Minecraft.getInstance().hasSingleplayerServer()
    }
}

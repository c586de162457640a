// The host stand-in: does what the game and Fabric Loader do for the mod, and no more. It reads fabric.mod.json
// from the classpath, creates the entrypoints and calls them as Fabric would, then reads one action a line (from
// the files given as arguments, else stdin) and prints what a player would see.
package stubs.host

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents
import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.ModContainer
import net.fabricmc.loader.api.ModMetadata
import net.fabricmc.loader.api.SemanticVersion
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLevelEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.hypixel.data.type.ServerType
import net.hypixel.modapi.HypixelModAPI
import net.hypixel.modapi.packet.impl.clientbound.ClientboundHelloPacket
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPartyInfoPacket
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPartyInfoPacket.PartyMember
import net.hypixel.modapi.packet.impl.clientbound.ClientboundPartyInfoPacket.PartyRole
import net.hypixel.modapi.packet.impl.clientbound.event.ClientboundLocationPacket
import net.minecraft.client.Minecraft
import net.minecraft.client.server.IntegratedServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.player.LocalPlayer
import java.util.Optional
import java.util.UUID
import net.minecraft.ChatFormatting
import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.client.gui.screens.ChatScreen
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.client.input.MouseButtonInfo
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents
import net.minecraft.network.chat.ClickEvent
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.Style
import net.minecraft.util.Util
import java.io.File

object HostMain {
    private val entrypoints = LinkedHashMap<String, MutableList<Any>>()
    private val tickMillis = System.getProperty("host.tickMillis", "50").toLong()

    /** Reads every fabric.mod.json on the classpath, then creates and runs the client entrypoints. */
    fun start() {
        val loader = FabricLoader.getInstance()
        val mods = HostMain::class.java.classLoader.getResources("fabric.mod.json").toList()
            .map { url -> Json.parseToJsonElement(url.readText()).jsonObject }
        for(mod in mods) {
            val id = mod.string("id")
            loader.mods[id] = ModContainer(ModMetadata(id, mod.string("name"), SemanticVersion(mod.string("version"))))
        }
        for(mod in mods) {
            val points = mod["entrypoints"]?.jsonObject ?: continue
            for((kind, classes) in points) {
                for(name in classes.jsonArray) entrypoints.getOrPut(kind) { mutableListOf() }.add(create(name.jsonPrimitive.content))
            }
            println("[host] loaded ${mod.string("id")} ${mod.string("version")}: " +
                points.entries.joinToString { (k, v) -> "$k=" + v.jsonArray.joinToString { it.jsonPrimitive.content } })
        }
        // Only client entrypoints are run here, though Fabric Loader runs every main entrypoint
        // before them.
        entrypoints["client"].orEmpty().forEach { (it as ClientModInitializer).onInitializeClient() }
        println("[host] client entrypoints initialised: ${entrypoints["client"].orEmpty().size}")
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(Minecraft.getInstance())
        ClientCommandManager.registerCommands()
    }

    /** The game closing: the stopping callbacks run before the process ends. */
    fun stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(Minecraft.getInstance())
        println("[host] quit")
    }

    fun entrypoints(kind: String): List<Any> = entrypoints[kind].orEmpty()

    private fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content

    /** Kotlin objects are used as they are; other classes get a new instance, as Fabric's default adapter does. */
    private fun create(name: String): Any {
        val type = Class.forName(name)
        return runCatching { type.getField("INSTANCE").get(null) }.getOrNull() ?: type.getConstructor().newInstance()
    }

    /** Runs one action; returns false on `quit`. */
    fun run(line: String): Boolean {
        val words = line.trim().split(Regex("\\s+"), limit = 2)
        val arg = words.getOrElse(1) { "" }
        when(words[0]) {
            "", "#" -> {}
            "quit" -> return false
            "tick" -> tick(arg.ifBlank { "1" }.toInt())
            "join" -> join(arg)
            "location" -> location(arg.split(Regex("\\s+")))
            "leave" -> leave()
            "party" -> party(arg.split(Regex("\\s+")).filter { it.isNotEmpty() })
            "chat" -> chat(arg)
            "chatclick" -> chatClick(arg.trim().toInt())
            "chatline" -> chatLine(arg.split(' '))
            "type" -> type(arg)
            "spawn", "move", "remove", "sound", "particle", "entities", "target" -> WorldActions.run(words[0], arg)
            else -> if(!line.trimStart().startsWith("#") && !ContainerActions.run(words[0], arg) && !ScreenActions.run(words[0], arg)) println("[host] unknown action: $line")
        }
        return true
    }

    /** Chat input: a `/command` the client has goes to its dispatcher; anything else is sent to the server. */
    fun type(text: String) {
        if(text.startsWith("/") && ClientCommandManager.executeCommand(text.substring(1))) return
        println("[sent] $text")
    }

    /** One game tick: start callbacks, the client's queued tasks, end callbacks; paced at [tickMillis] a tick. */
    fun tick(count: Int) {
        val client = Minecraft.getInstance()
        repeat(count) {
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client)
            client.runTasks()
            client.player?.let { it.tickCount++ }
            client.gui.tick()
            client.screen?.tick()
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client)
            if(tickMillis > 0) Thread.sleep(tickMillis)
        }
        println("[host] ran $count ticks (start listeners: ${ClientTickEvents.START_CLIENT_TICK.listeners.size}, " +
            "end listeners: ${ClientTickEvents.END_CLIENT_TICK.listeners.size})")
    }

    /** Connects to a server: level, player and connection present; a Hypixel server greets through the Mod API. */
    fun join(server: String) {
        val client = Minecraft.getInstance()
        val connection = ClientPacketListener()
        client.connection = connection
        client.player = LocalPlayer()
        client.singleplayerServer = if(server == "singleplayer") IntegratedServer().also { it.playerList.players += ServerPlayer(client.player!!.uuid, Component.literal("Player")) } else null
        client.level = ClientLevel().also { ClientLevelEvents.AFTER_CLIENT_LEVEL_CHANGE.invoker().afterLevelChange(client, it) }
        // The packet sender is null here, though Fabric passes one.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, null, client)
        if(server == "hypixel") HypixelModAPI.getInstance().handle(ClientboundHelloPacket())
        ClientCommandManager.registerCommands()
        println("[host] joined $server")
    }

    /** The Mod API's location packet: `<serverType> [mode] [map]`. */
    fun location(args: List<String>) {
        fun arg(i: Int) = Optional.ofNullable(args.getOrNull(i))
        val packet = ClientboundLocationPacket("host", arg(0).flatMap(ServerType::valueOf), Optional.empty(), arg(1), arg(2))
        val delivered = HypixelModAPI.getInstance().handle(packet)
        println("[host] location ${args.joinToString(" ")}" + if(delivered) "" else " (not delivered)")
    }

    /** The Mod API's party info reply: `party [<uuid>:<role>...]` (no members: not in a party). */
    fun party(members: List<String>) {
        val map = members.map { it.split(':') }.associate { (uuid, role) ->
            UUID.fromString(uuid) to PartyMember(UUID.fromString(uuid), PartyRole.valueOf(role.uppercase()))
        }
        HypixelModAPI.getInstance().handle(ClientboundPartyInfoPacket(map.isNotEmpty(), map))
        println("[host] party: ${map.size} members")
    }

    fun leave() {
        val client = Minecraft.getInstance()
        client.connection?.let { ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(it, client) }
        client.connection = null
        client.player = null
        client.level = null
        client.singleplayerServer = null
        println("[host] left the server")
    }

    /** The server sends a chat line (§ codes): Fabric's allow callbacks, then its modify callbacks, then the chat HUD. */
    fun chat(line: String) {
        val message = legacyText(line)
        // Neither GAME_CANCELED nor GAME callbacks run here, unlike Fabric after a hidden or shown
        // line.
        if(!ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(message, false)) {
            println("[host] chat line hidden by a listener: $line")
            return
        }
        val client = Minecraft.getInstance()
        val modified = ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedGameMessage(message, false)
        client.execute { client.gui.chat.addMessage(modified) }
    }

    /** Clicks the n-th printed chat line: runs the first click event on it. */
    fun chatClick(n: Int) {
        val client = Minecraft.getInstance()
        val message = client.gui.chat.printedMessage(n) ?: return println("[host] no chat line $n")
        val (text, click) = ChatComponent.clickEvents(message.content()).firstOrNull() ?: return println("[host] chat line $n has no click event")
        println("[host] click \"$text\": ${ChatComponent.describe(click)}")
        when(click) {
            is ClickEvent.RunCommand -> command(click.command)
            is ClickEvent.SuggestCommand -> println("[chat input] ${click.command}")
            is ClickEvent.OpenUrl -> Util.getPlatform().openUri(click.uri)
            is ClickEvent.CopyToClipboard -> client.keyboardHandler.clipboard = click.value
        }
    }

    /** `chatline <n> [right] [ctrl] [shift]`: in the chat screen (opened if none is), a click on the n-th shown line from the bottom. */
    fun chatLine(args: List<String>) {
        val client = Minecraft.getInstance()
        val screen = client.screen as? ChatScreen ?: ChatScreen("").also(client::setScreen)
        val y = client.window.guiScaledHeight - 40.0 - (args[0].toInt() - 0.5) * client.gui.chat.lineHeight
        val click = MouseButtonEvent(10.0, y, MouseButtonInfo(if("right" in args) 1 else 0, 0))
        client.controlDown = "ctrl" in args
        client.shiftDown = "shift" in args
        try {
            println("[host] click chat line ${args[0]}")
            // As in slot clicks, Fabric's before-click and after-click callbacks are not called
            // here.
            if(ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, click)) screen.mouseClicked(click, false)
        } finally { client.controlDown = false; client.shiftDown = false }
    }

    /** A command the player runs by a click: as if typed. */
    fun command(command: String) = type(if(command.startsWith("/")) command else "/$command")

    /** § codes to text: a colour starts a new style, a format adds to it, §r resets. */
    fun legacyText(line: String): Component {
        val root = Component.empty()
        var style = Style.EMPTY
        val text = StringBuilder()
        var i = 0
        while(i < line.length) {
            val format = if(line[i] == '§' && i + 1 < line.length) ChatFormatting.getByCode(line[i + 1]) else null
            if(format == null) {
                text.append(line[i++])
                continue
            }
            if(text.isNotEmpty()) root.append(Component.literal(text.toString()).setStyle(style)).also { text.clear() }
            style = if(format.isFormat) style.applyFormat(format) else Style.EMPTY.applyFormat(format)
            i += 2
        }
        if(text.isNotEmpty()) root.append(Component.literal(text.toString()).setStyle(style))
        return root
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        val lines = if(args.isEmpty()) generateSequence(::readLine) else args.asSequence().flatMap { File(it).readLines() }
        for(line in lines) {
            if(line.isNotBlank()) println("> $line")
            if(!run(line)) break
        }
        stop()
    }
}

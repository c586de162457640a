/*
 * Debug commands, enabled only in singleplayer, turn JSON held in the clipboard into items and
 * give them to the player. Each command reads the clipboard and finds the server-side player on
 * the calling thread, then queues the decoding and inventory changes onto the integrated server's
 * thread. Any decoding error ends the task with a red chat message, and no items are given.
 */
package dev.telnezo.noba.commands.debug

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mojang.brigadier.context.CommandContext
import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.EnabledIf
import dev.norlano.commander.annotations.Group
import dev.telnezo.noba.api.DebugAPI
import dev.telnezo.noba.utils.items.ItemUtils
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.CodecUtils
import dev.telnezo.noba.utils.mc.CodecUtils.getJsonOps
import dev.telnezo.noba.utils.mc.text.toText
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.ChatFormatting
import net.minecraft.core.component.DataComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentSerialization
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.component.ItemContainerContents
import kotlin.math.ceil

@Group("item")
@EnabledIf(DebugAPI.SingleplayerOnly::class)
object ItemDebugCommands : AbstractDebugCommand() {
    /**
     * Expects the clipboard to hold one JSON object that ItemUtils.ITEM_STACK_CODEC decodes into a
     * single stack.
     */
    @Command
    fun spawn(ctx: CommandContext<FabricClientCommandSource>) {
        val server = checkNotNull(Client.instance.singleplayerServer)
        // The server's own player is looked up by UUID so that inventory changes go through the
        // server; the !! throws if no such player is found.
        val player = server.playerList.getPlayer(ctx.source.player.uuid)!!
        val clipboard = Client.clipboard
        server.execute {
            // Any exception, from malformed JSON or a failed decode, is caught below and ends this
            // task early.
            val stack = try {
                val json = Gson().fromJson(clipboard, JsonObject::class.java)
                CodecUtils.decodeFrom(player.registryAccess().getJsonOps(), ItemUtils.ITEM_STACK_CODEC, json)
            } catch(ex: Exception) {
                send("Couldn't decode clipboard contents; did you remember to copy the item you want to spawn?".toText().withStyle(ChatFormatting.RED))
                return@execute
            }

            send(
                Component.empty()
                    .append("Spawned ")
                    .append(stack.hoverName)
                    .append(" from clipboard")
            )

            player.addItem(stack)
        }
    }

    /**
     * Expects an object whose "slots" array decodes to a list of stacks and whose "name" decodes
     * to a text component. A missing key makes get return null, which throws inside the try and
     * takes the error path.
     */
    @Command
    fun spawnContainer(ctx: CommandContext<FabricClientCommandSource>) {
        val server = checkNotNull(Client.instance.singleplayerServer)
        val player = server.playerList.getPlayer(ctx.source.player.uuid)!!
        val clipboard = Client.clipboard
        server.execute {
            val (name, stacks) = try {
                val json = Gson().fromJson(clipboard, JsonObject::class.java)
                val stacks = CodecUtils.decodeFrom(player.registryAccess().getJsonOps(), ItemUtils.ITEM_STACKS_CODEC, json.get("slots").asJsonArray)
                val name = CodecUtils.decodeFrom(player.registryAccess().getJsonOps(), ComponentSerialization.CODEC, json.get("name"))
                name to stacks
            } catch(ex: Exception) {
                send(
                    "Couldn't decode clipboard contents; did you remember to copy the container you want to spawn?".toText()
                        .withStyle(ChatFormatting.RED)
                )
                return@execute
            }

            // one chest per 27 slots
            stacks.chunked(27) {
                // For example, 60 stacks give chunks of 27, 27 and 6, so three chests, all with
                // the same custom name.
                val stack = ItemStack(Items.CHEST)
                stack[DataComponents.CONTAINER] = ItemContainerContents.fromItems(it)
                stack[DataComponents.CUSTOM_NAME] = name
                player.addItem(stack)
            }

            // ceil(60 / 27.0) = 3 matches the chunk count above; an empty slot list spawns nothing
            // and reports 0.
            send("Spawned ${ceil(stacks.size / 27.0).toInt()} chest(s) worth of items")
        }
    }
}

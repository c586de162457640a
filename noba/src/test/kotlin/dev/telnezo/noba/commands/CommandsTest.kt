/*
 * Tests the client command layer. Two annotated command groups are registered on every run, and
 * the raw input typed through the host is recorded by each command in a shared call list. Argument
 * parsing, optional and bounded arguments, colour parsing, the Brigadier error text shown in chat,
 * and click actions are all checked this way. The swiki, ignore and EnabledIf features are checked
 * too, partly by capturing what the host prints to stdout as sent chat.
 */
package dev.telnezo.noba.commands

import com.mojang.brigadier.context.CommandContext
import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.EnabledIf
import dev.norlano.commander.annotations.Group
import dev.norlano.commander.annotations.RootCommand
import dev.telnezo.noba.TestHost
import dev.telnezo.noba.api.DebugAPI
import dev.telnezo.noba.commands.adapters.FormattingHandler
import dev.telnezo.noba.commands.adapters.RarityHandler
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.core.Rarity
import dev.telnezo.noba.events.chat.ClientCommandRegistration
import dev.telnezo.noba.features.chat.chatcommands.ChatCommandManager
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.mc.chat.ClickActions.clickAction
import kotlin.test.assertEquals
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.ChatComponent
import net.minecraft.network.chat.ClickEvent
import java.net.URI
import net.minecraft.network.chat.Component
import org.junit.jupiter.api.Test
import stubs.host.HostMain

/**
 * The group can be used only while DebugAPI.SingleplayerOnly holds, and the last test shows
 * /nobasp running only after joining singleplayer.
 */
@Group("nobasp")
@EnabledIf(DebugAPI.SingleplayerOnly::class)
object SingleplayerCommands {
    @RootCommand
    fun root() { TestCommands.calls += "sp" }
}

@Group("nobatest")
object TestCommands {
    /**
     * Every command below appends its parsed arguments here, and run() clears the list before
     * typing each batch of input.
     */
    val calls = mutableListOf<Any?>()

    @RootCommand
    fun root(ctx: CommandContext<FabricClientCommandSource>) { calls += ctx.input }

    @Command(aliases = ["echo"])
    fun say(page: Int, text: String) { calls += "$page $text" }

    @Command
    fun list(page: Int = 1, index: Int?) { calls += "$page $index" }

    @Command
    fun rarity(rarity: @RarityHandler.Min(Rarity.RARE) @RarityHandler.Max(Rarity.LEGENDARY) Rarity) { calls += rarity }

    @Command
    fun any(rarity: Rarity) { calls += rarity }

    @Command
    fun format(format: ChatFormatting, color: @FormattingHandler.ColorOnly ChatFormatting) { calls += format; calls += color }

    @Command
    fun color(color: NobaColor) { calls += color }
}

class CommandsTest {
    /**
     * Registration is repeated on each call because every test starts from the host and calls this
     * first; a copy of the list is returned so later clears do not change it.
     */
    private fun run(vararg input: String): List<Any?> {
        TestHost.start()
        ClientCommandRegistration.registerGroup(TestCommands)
        ClientCommandRegistration.registerGroup(SingleplayerCommands)
        ClientCommandManager.registerCommands()
        TestCommands.calls.clear()
        input.forEach(HostMain::type)
        return TestCommands.calls.toList()
    }

    /**
     * The newest chat message is first in the list.
     */
    private val lastChat get() = Minecraft.getInstance().gui.chat.messages.first().string

    @Test
    fun `arguments are read by type, optional ones may be left out, the last string takes the rest`() {
        assertEquals(
            listOf("nobatest", "2 ender dragon", "3 x", "1 null", "4 null", "4 5"),
            run("/nobatest", "/nobatest say 2 ender dragon", "/nobatest echo 3 x", "/nobatest list", "/nobatest list 4", "/nobatest list 4 5"),
        )
    }

    @Test
    fun `a wrong argument gives Brigadier's error in chat`() {
        assertEquals(emptyList(), run("/nobatest list notanumber"))
        assertEquals("command.context.parse_error[Expected integer, 14, ...test list <--[HERE]]", lastChat)
    }

    @Test
    fun `rarities match by unique prefix within the parameter's bounds`() {
        // Trace: "unc" gives UNCOMMON, "u" gives nothing, "LEG" gives LEGENDARY, "e" gives EPIC
        // and "mythic" gives nothing, leaving three calls.
        assertEquals(listOf(Rarity.UNCOMMON, Rarity.LEGENDARY, Rarity.EPIC), run("/nobatest any unc", "/nobatest any u", "/nobatest rarity LEG", "/nobatest rarity e", "/nobatest rarity mythic"))
        assertEquals("argument.enum.invalid[mythic]", lastChat)
    }

    @Test
    fun `formatting may be limited to colours, and colours are presets or hex`() {
        assertEquals(listOf(ChatFormatting.BOLD, ChatFormatting.RED), run("/nobatest format bold red", "/nobatest format red bold"))
        assertEquals(listOf(NobaColor.LIGHT_PURPLE, NobaColor.GRAY, NobaColor(0xff0000)), run("/nobatest color Pink", "/nobatest color grey", "/nobatest color ff0000", "/nobatest color #ff0000"))
        assertEquals("Invalid color hexadecimal", lastChat)
    }

    @Test
    fun `a click action line runs its action once through nobainternal`() {
        run()
        var clicks = 0
        val chat = Minecraft.getInstance().gui.chat
        chat.addMessage(Component.literal("click").clickAction { clicks++ })
        // The line is clicked twice, but its action must run only once.
        repeat(2) { HostMain.chatClick(chat.printed) }
        assertEquals(1, clicks)
    }

    @Test
    fun `swiki is there only when enabled on Hypixel, and answers with the search link`() {
        NobaConfig.general.commands.swiki.enabled = true
        // Before joining Hypixel, /swiki is not handled on the client and is sent on to the
        // server, which shows up in the captured output as "[sent]".
        assertEquals(listOf("[sent] /swiki ender dragon"), output { run("/swiki ender dragon") })
        HostMain.join("hypixel")
        try {
            // Only the wikisearch spelling is typed here, and the link it produces has the search
            // words capitalised.
            run("/wikisearch ender dragon")
            // Every click event on the newest message must lead to the same single link.
            val link = ChatComponent.clickEvents(Minecraft.getInstance().gui.chat.messages.first()).map { it.second }.distinct().single()
            assertEquals(ClickEvent.OpenUrl(URI("https://wiki.hypixel.net/?search=Ender+Dragon&scope=internal")), link)
        } finally {
            HostMain.leave()
            NobaConfig.general.commands.swiki.enabled = false
        }
    }

    /**
     * System.out is swapped for a buffer and restored in finally, so a failing block cannot leave
     * output redirected.
     */
    private fun output(block: () -> Unit): List<String> {
        val out = System.out
        val buffer = java.io.ByteArrayOutputStream()
        System.setOut(java.io.PrintStream(buffer, true))
        try { block() } finally { System.setOut(out) }
        return buffer.toString().lines().filter { it.isNotBlank() }
    }

    @Test
    fun `noba ignore keeps one spelling of each name and says when one is not listed`() {
        // The second add differs only in case and is not added, so the first spelling is kept;
        // removing an unlisted name posts the notice checked below.
        run("/noba ignore clear", "/noba ignore add SomePlayer", "/noba ignore add someplayer", "/noba ignore remove Other")
        assertEquals(listOf("SomePlayer"), ChatCommandManager.IGNORE_LIST)
        assertEquals("[Noba] That player is not ignored.", lastChat)
    }

    @Test
    fun `an EnabledIf group is usable only while its condition holds`() {
        // Outside singleplayer the group's condition fails, so the command is sent on to the
        // server instead.
        assertEquals(listOf("[sent] /nobasp"), output { run("/nobasp") })
        HostMain.join("singleplayer")
        try {
            assertEquals(listOf("sp"), run("/nobasp"))
        } finally {
            HostMain.leave()
        }
    }
}

/*
 * These tests check HypixelPlayerMessage.fromMessage on legacy-formatted chat. Guild, party,
 * private and public lines should give their channel, player and message, and system lines should
 * give null. The second test covers the colour-stripped cleaned text, coordinates shared in a
 * message and the Discord warning being cut off the end.
 */
package dev.telnezo.noba.events.chat

import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.hypixel.HypixelChannel
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import net.minecraft.network.chat.Component
import stubs.host.HostMain

class HypixelPlayerMessageTest {
    private fun parse(line: String) = HypixelPlayerMessage.fromMessage(HostMain.legacyText(line))

    @Test
    fun `guild, party, private and public lines give their channel, player and message`() {
        // Neither the rank prefix nor the guild rank tag is part of the player name.
        assertEquals(HypixelPlayerMessage(HypixelChannel.GUILD, "SomePlayer", "hello there"), parse("§2Guild > §b[MVP§c+§b] SomePlayer §e[Officer]§f: hello there"))
        // Only the colon after the name splits the line, so the x: 1 that follows stays whole in
        // the message.
        assertEquals(HypixelPlayerMessage(HypixelChannel.PARTY, "Other_1", "x: 1"), parse("§9Party §8> §a[VIP] Other_1§f: x: 1"))
        assertEquals(HypixelPlayerMessage(HypixelChannel.DM, "Friend", "hi"), parse("§dFrom §7Friend§7: hi"))
        assertEquals(HypixelPlayerMessage(HypixelChannel.ALL, "Someone", "gg"), parse("§8[§a287§8] §7Someone§7: gg"))
        assertNull(parse("§2Guild > §aSomePlayer §ejoined."))
        assertNull(parse("§eYou collected §61,000 coins§e!"))
    }

    @Test
    fun `the cleaned message, shared coordinates and the discord warning`() {
        val message = HypixelPlayerMessage.fromMessage(Component.literal("Party > SomePlayer: §ax: 12, y: 70, z: -3.5 §bmy base"))!!
        // The message keeps its colour codes, and cleaned drops them.
        assertEquals("§ax: 12, y: 70, z: -3.5 §bmy base", message.message)
        assertEquals("x: 12, y: 70, z: -3.5 my base", message.cleaned)
        val coordinates = message.sharedCoordinates!!
        assertEquals(NobaVec(12.0, 70.0, -3.5), coordinates.location)
        // The block is the location floored on each axis: -3.5 becomes -4.0, while 12 and 70 stay
        // as they are.
        assertEquals(NobaVec(12.0, 70.0, -4.0), coordinates.block)
        assertEquals("my base", coordinates.message)
        assertNull(HypixelPlayerMessage.fromMessage(Component.literal("Party > SomePlayer: hi"))!!.sharedCoordinates)
        // shaped like coordinates, but the numbers are none
        assertNull(HypixelPlayerMessage.fromMessage(Component.literal("Party > SomePlayer: x: 1..2, y: 70, z: -"))!!.sharedCoordinates)

        val warned = Component.literal("Guild > SomePlayer: discord.gg/x\nPlease be mindful of Discord links in chat as they may pose a security risk")
        // The text after the line break is dropped, so the message is only the link.
        assertEquals("discord.gg/x", HypixelPlayerMessage.fromMessage(warned)?.message)
    }
}

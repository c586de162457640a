/*
 * Parses raw Hypixel chat into a channel, sender and message body by trying each HypixelChannel
 * pattern in turn. A parsed message lazily derives its cleaned text once. From that cleaned text
 * it then derives any shared coordinates, which give a location vector and its block.
 */
package dev.telnezo.noba.events.chat

import dev.telnezo.noba.events.chat.receive.ChatMessageEvent
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.RegexUtils.getValue
import dev.telnezo.noba.utils.RegexUtils.getValueOrNull
import dev.telnezo.noba.utils.hypixel.HypixelChannel
import dev.telnezo.noba.utils.mc.text.cleaned
import net.minecraft.network.chat.Component

data class HypixelPlayerMessage(
	val channel: HypixelChannel,
	val player: String,
	val message: String,
) {
	val cleaned by lazy { message.cleaned }

	val sharedCoordinates by lazy {
		// The whole cleaned text must match, e.g. "x: 10, y: 64, z: -5 by the gate" gives 10.0,
		// 64.0, -5.0 and info "by the gate".
		val match = CHAT_COORDINATES_REGEX.matchEntire(cleaned) ?: return@lazy null
		SharedCoordinates(
			x = match.groups.getValue("x").toDoubleOrNull() ?: return@lazy null,
			y = match.groups.getValue("y").toDoubleOrNull() ?: return@lazy null,
			z = match.groups.getValue("z").toDoubleOrNull() ?: return@lazy null,
			match.groups.getValueOrNull("info")?.trim()?.takeUnless { it.isBlank() },
		)
	}

	data class SharedCoordinates(
		val x: Double,
		val y: Double,
		val z: Double,
		val message: String?,
	) {
		val location = NobaVec(x, y, z)
		val block = location.roundToBlock()
	}

	companion object {
		private val HYPIXEL_DISCORD_WARNING by Repo.string(
			"chat.discord_warning",
			"""

			Please be mindful of Discord links in chat as they may pose a security risk
			""".trimIndent(),
		)

		private val CHAT_COORDINATES_REGEX by Repo.regex(
			"contained_chat_coordinates",
			"""
				^(?i)x: (?<x>[0-9.-]+),? y: (?<y>[0-9.-]+),? z: (?<z>[0-9.-]+)(?<info>.*)
			""".trimIndent(),
		)

		fun fromMessage(message: ChatMessageEvent): HypixelPlayerMessage? = fromMessage(message.text)

		fun fromMessage(message: Component): HypixelPlayerMessage? {
			val unformatted = message.string.removeSuffix(HYPIXEL_DISCORD_WARNING)
			for (channel in HypixelChannel.entries) {
				// The first matching entry wins, and its pattern must define "username" and
				// "message" groups, or the !! lookups throw.
				val match = channel.regex.matchEntire(unformatted) ?: continue
				return HypixelPlayerMessage(
					channel = channel,
					player = match.groups["username"]!!.value,
					message = match.groups["message"]!!.value
				)
			}
			return null
		}
	}
}

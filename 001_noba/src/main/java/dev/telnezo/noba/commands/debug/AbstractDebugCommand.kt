/*
 * Lets debug commands print chat lines that start with the debug prefix and a space, from either a
 * Component or a plain string.
 */
package dev.telnezo.noba.commands.debug

import dev.telnezo.noba.api.DebugAPI
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.toText
import net.minecraft.network.chat.Component

@Suppress("unused")
abstract class AbstractDebugCommand {
	protected fun send(message: Component) = Chat.add(Component.empty().apply {
		append(DebugAPI.DEBUG_PREFIX)
		append(" ")
		append(message)
	}, false)

	protected fun send(message: String) = send(message.toText())
}

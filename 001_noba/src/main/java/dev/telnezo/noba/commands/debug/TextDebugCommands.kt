/*
 * Debug commands in the "text" group convert between legacy-formatted strings and text components
 * and show the results in chat. fromLegacy parses a string into a component, while toLegacy shows
 * the input and its legacy form. toLegacyFromClipboard reads JSON from the clipboard, decodes it
 * into a component and passes it to toLegacy.
 */
package dev.telnezo.noba.commands.debug

import com.google.gson.Gson
import com.google.gson.JsonElement
import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.Group
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.CodecUtils
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.legacyToComponent
import dev.telnezo.noba.utils.mc.text.toLegacy as toLegacyString
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_8824

@Group(name = "text")
object TextDebugCommands : AbstractDebugCommand() {
	@Command
	fun fromLegacy(text: String) {
		// The component is converted back to legacy and printed, so the round-trip can be compared
		// with the input.
		val parsed = text.legacyToComponent().also { println(it.toLegacyString()) }
		Chat.add(parsed, false)
	}

	@Command
	fun toLegacy(text: class_2561) {
		send(class_2561.method_43473().apply {
			method_10852(class_2561.method_43470("Input: ").method_27692(class_124.field_1080))
			method_10852(text)
			// Hovering shows the raw component structure
			hoverText(class_2561.method_43470(text.toString()))
		})

		send(class_2561.method_43473().apply {
			method_10852(class_2561.method_43470("Output: ").method_27692(class_124.field_1080))
			val legacy = text.toLegacyString()
			println(legacy)
			// Replacing '§' with '&' keeps the codes visible as plain characters.
			method_27693(legacy.replace('§', '&'))
		})
	}

	@Command
	fun toLegacyFromClipboard() {
		val element = Gson().fromJson(Client.clipboard, JsonElement::class.java)
		// orThrow throws if decoding fails, so nothing is sent; first takes the decoded component
		// out of the result pair.
		toLegacy(class_8824.field_46597.decode(CodecUtils.JSON, element).orThrow.first)
	}
}

/*
 * Builds a new component with a red "[WIP] " prefix, then the receiver.
 */
package dev.telnezo.noba.config.util.neptune

import dev.telnezo.noba.utils.mc.text.toText
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

/** [&#91;WIP&#93;][this] */
fun Component.wip(): Component = Component.empty().apply {
	append("[WIP] ".toText().withStyle(ChatFormatting.RED))
	// this@wip names the receiver; a bare this here would be the new component.
	append(this@wip)
}

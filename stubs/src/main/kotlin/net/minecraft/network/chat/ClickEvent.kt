// Stand-in for Minecraft's click and hover events on text (the host's `chatclick` runs a line's click event).
package net.minecraft.network.chat

import java.net.URI

/**
 * Minecraft also has OpenFile and ChangePage events, which are missing here.
 */
sealed interface ClickEvent {
    data class OpenUrl(val uri: URI) : ClickEvent { fun comp_3505() = uri }
    data class RunCommand(val command: String) : ClickEvent { fun comp_3506() = command }
    data class SuggestCommand(val command: String) : ClickEvent { fun comp_3507() = command }
    data class CopyToClipboard(val value: String) : ClickEvent { fun comp_3508() = value }

    typealias class_10608 = OpenUrl
    typealias class_10609 = RunCommand
    typealias class_10610 = SuggestCommand
}

sealed interface HoverEvent {
    data class ShowText(val value: Component) : HoverEvent { fun comp_3510() = value }

    typealias class_10613 = ShowText
}

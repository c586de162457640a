package dev.telnezo.noba.utils.hypixel

import dev.telnezo.noba.utils.NameableEnum
import net.minecraft.network.chat.Component

/**
 * The chat channels players talk in on Hypixel; [regex] matches a whole unformatted line of the channel, with the
 * `username` and `message` groups. Ranks and levels before the name are skipped.
 */
enum class HypixelChannel(val regex: Regex) : NameableEnum {
    /**
     * In order, the optional parts skip a bracketed number, one character and a space, and a
     * bracketed rank, e.g. "[300] [MVP+] Name: hi".
     */
    ALL(Regex("^(?:\\[\\d+] )?(?:. )?(?:\\[[^]]+] )?(?<username>\\w{1,16}): (?<message>.*)$")),
    PARTY(Regex("^Party > (?:\\[[^]]+] )?(?<username>\\w{1,16}): (?<message>.*)$")),
    /**
     * A bracketed tag may also follow the name, e.g. "Guild > Name [Officer]: hi".
     */
    GUILD(Regex("^Guild > (?:\\[[^]]+] )?(?<username>\\w{1,16})(?: \\[[^]]+])?: (?<message>.*)$")),
    DM(Regex("^From (?:\\[[^]]+] )?(?<username>\\w{1,16}): (?<message>.*)$"));

    /**
     * The key comes from the constant's name, so renaming a constant changes its key.
     */
    override val displayName: Component get() = Component.translatable("noba.label.channel.${name.lowercase()}")
}

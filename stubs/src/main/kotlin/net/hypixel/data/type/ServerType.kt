// Stand-in for the Hypixel Mod API's server types: the kind of server a location packet names.
package net.hypixel.data.type

import java.util.Optional

interface ServerType {
    val name: String

    companion object {
        /** The game or lobby type with this name, if there is one. */
        @JvmStatic
        fun valueOf(name: String): Optional<ServerType> = Optional.ofNullable(
            GameType.entries.firstOrNull { it.name == name } ?: LobbyType.entries.firstOrNull { it.name == name })
    }
}

enum class GameType : ServerType { QUAKECRAFT, WALLS, PAINTBALL, BEDWARS, SKYWARS, MURDER_MYSTERY, DUELS, BUILD_BATTLE, HOUSING, PIT, SKYBLOCK, REPLAY, SMP, LEGACY, ARCADE, PROTOTYPE }

enum class LobbyType : ServerType { MAIN, TOURNAMENT }

package dev.telnezo.noba.core.slayer

/** A slayer boss, by the mobs its quest has the player slay first (as the quest's chat line names them). */
enum class SlayerBoss(val questMobs: String) {
    /**
     * questMobs must equal the quest's chat wording exactly, plural form included.
     */
    REVENANT("Zombies"),
    TARANTULA("Spiders"),
    SVEN("Wolves"),
    VOIDGLOOM("Endermen"),
    INFERNO("Blazes"),
}

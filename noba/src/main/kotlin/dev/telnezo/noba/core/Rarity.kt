package dev.telnezo.noba.core

import net.minecraft.util.StringRepresentable

enum class Rarity : StringRepresentable {
    UNKNOWN,
    COMMON,
    UNCOMMON,
    RARE,
    EPIC,
    LEGENDARY,
    MYTHIC;

    override fun getSerializedName() = name.lowercase()

    companion object {
        fun toList(range: ClosedRange<Rarity>) = entries.filter { it in range }
    }
}

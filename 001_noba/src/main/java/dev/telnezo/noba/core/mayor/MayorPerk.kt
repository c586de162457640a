/*
 * Loads mayor perk definitions from repo JSON files and maps the election perks reported by the
 * API onto them. PERKS is filled by a DirectoryRepoData that is registered with RepoManager.
 * getMayorPerks finds the mayor by key and matches each reported perk by name among that mayor's
 * perks. resolveVariant then replaces the base perk with the first variant whose conditions all
 * match the reported perk.
 */
package dev.telnezo.noba.core.mayor

import dev.telnezo.noba.api.skyblock.MayorAPI
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.repo.impl.DirectoryRepoData
import dev.telnezo.noba.utils.errors.ErrorLogging
import dev.telnezo.noba.utils.serializers.TextKSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.minecraft.network.chat.Component

sealed class MayorPerk {
    abstract val name: String
    abstract val description: Component

    protected abstract fun resolveVariant(perk: Election.Perk): MayorPerk
    /**
     * Membership uses data-class equality against MayorAPI.activePerks, so the resolved variant,
     * not its base perk, is what matches.
     */
    val isActive: Boolean get() = this in MayorAPI.activePerks

    @Serializable
    private data class MayorPerkImpl(
        override val name: String,
        @Serializable(with = TextKSerializer::class)
        override val description: Component,
        val variants: List<MayorPerkVariant> = listOf(),
    ) : MayorPerk() {
        override fun resolveVariant(perk: Election.Perk): MayorPerk {
            // With no variants, the base perk is returned without checking any conditions.
            if (variants.isEmpty()) return this
            return try {
                // A variant with an empty condition map throws IllegalStateException, which the
                // catch below does not handle.
                variants.first { variant ->
                    check(variant.`when`.isNotEmpty()) { "Variant for perk $name has no conditions" }
                    variant.`when`.all { (name, condition) -> condition.check(name, perk) }
                }
            } catch (e: NoSuchElementException) {
                // When no variant matches, the error is logged and the base perk is used instead.
                val message = "Cannot resolve variant for perk $name"
                ErrorLogging.log(message, Error(message), "API perk" to perk)
                this
            }
        }
    }

    @Serializable
    private data class MayorPerkVariant(
        override val name: String,
        @Serializable(with = TextKSerializer::class)
        override val description: Component,
        val `when`: Map<VariantCondition, VariantValueCondition>,
    ) : MayorPerk() {
        override fun resolveVariant(perk: Election.Perk): MayorPerk = this
    }

    /**
     * Chooses which string field of the reported perk a condition is tested against.
     */
    private enum class VariantCondition(val getter: (Election.Perk) -> String) {
        @SerialName("name")
        NAME(Election.Perk::name),

        @SerialName("description")
        DESCRIPTION(Election.Perk::description),
    }

    @Serializable
    private data class VariantValueCondition(
        val equals: String? = null,
        val contains: String? = null,
    ) {
        init {
            require(equals != null || contains != null) { "Either `equals` or `contains` must be set" }
        }

        fun check(condition: VariantCondition, perk: Election.Perk): Boolean {
            return check(condition.getter(perk))
        }

        /**
         * When both fields are set, both must hold: equals "Ab" with contains "b" passes only for
         * "Ab".
         */
        fun check(value: String): Boolean {
            if (equals != null && value != equals) return false
            if (contains != null && !value.contains(contains)) return false
            return true
        }
    }

    companion object {
        val PERKS: Map<String, MayorPerk> by DirectoryRepoData(
            "MayorPerk",
            "elections/perks/",
            MayorPerkImpl.serializer(),
            "*.json",
            true,
        ).also { RepoManager.register(it) }

        fun getByName(name: String): MayorPerk? {
            return PERKS.values.firstOrNull { it.name == name }
        }

        fun HasPerks.getMayorPerks(): List<MayorPerk> {
            // An unknown mayor key yields an empty list, and perks with no name match are dropped.
            val mayor = Mayor.MAYORS[key] ?: return listOf()
            return perks.mapNotNull { perk ->
                val matching = mayor.mayorPerks.firstOrNull { it.name == perk.name }
                matching?.resolveVariant(perk)
            }
        }
    }
}

/*
 * Condition on this mod's own version range, with the id fixed to "noba" and bounds read through
 * VersionKSerializer.
 */
package dev.telnezo.noba.repo.util.conditions

import dev.telnezo.noba.utils.serializers.VersionKSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import net.fabricmc.loader.api.Version

@Serializable
@SerialName("self")
data class SelfRepoCondition(
    @Serializable(VersionKSerializer::class)
    override val min: Version? = null,
    @Serializable(VersionKSerializer::class)
    override val max: Version? = null,
) : IModRepoCondition {
    /**
     * Transient, so the id is never read from serialized data and keeps this value.
     */
    @Transient
    override val id: String = "noba"
}

/*
 * Serializable repo condition chosen by the "mod" type name, whose target id is read from data
 * together with optional min and max version bounds.
 */
package dev.telnezo.noba.repo.util.conditions

import dev.telnezo.noba.utils.serializers.VersionKSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fabricmc.loader.api.Version

/** Condition that targets another Fabric mod. */
@Serializable
@SerialName("mod")
data class ModRepoCondition(
	override val id: String,
	@Serializable(with = VersionKSerializer::class)
	override val min: Version? = null,
	@Serializable(with = VersionKSerializer::class)
	override val max: Version? = null,
) : IModRepoCondition {
	/**
	 * Delegates to the IModRepoCondition default check.
	 */
	override fun check(): Boolean = super.check()
}

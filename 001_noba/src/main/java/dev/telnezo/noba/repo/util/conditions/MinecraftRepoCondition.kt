/*
 * Serializable repo condition on the Minecraft version, chosen by the "minecraft" type name, with
 * optional min and max bounds read through VersionKSerializer.
 */
package dev.telnezo.noba.repo.util.conditions

import dev.telnezo.noba.utils.serializers.VersionKSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import net.fabricmc.loader.api.Version

/** Condition that targets Minecraft's version. */
@Serializable
@SerialName("minecraft")
data class MinecraftRepoCondition(
	@Serializable(with = VersionKSerializer::class)
	override val min: Version? = null,
	@Serializable(with = VersionKSerializer::class)
	override val max: Version? = null,
) : IModRepoCondition {
	/**
	 * Kept out of serialized data, so only min and max are read; its default supplies the value.
	 */
	@Transient
	override val id: String = "minecraft"

	/**
	 * Delegates to the IModRepoCondition default check.
	 */
	override fun check(): Boolean = super.check()
}

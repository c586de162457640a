package dev.telnezo.noba.features.fishing

import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.client.ticks.BeginTickEvent
import dev.telnezo.noba.utils.mc.EntityUtils
import net.minecraft.class_1536

object FixFishHookFieldDesync {
	init {
		BeginTickEvent.EVENT.register(::onTick)
	}

	val enabled: Boolean get() = NobaConfig.fishing.fixFishHookFieldDesync

	private fun onTick(event: BeginTickEvent) {
		// The config is read on each tick, so toggling the option takes effect on the next tick.
		if (!enabled) return

		// Point the player's fish hook field at the bobber they actually own in the world (or null)
		val player = event.client.field_1724 ?: return
		val bobber = EntityUtils.allEntities
			.filterIsInstance<class_1536>()
			.firstOrNull { it.method_6947() == player }
		// Assigned every tick, including null when no match exists, so a stale reference is
		// cleared rather than kept.
		player.field_7513 = bobber
	}
}

package dev.telnezo.noba.core.updates

import dev.telnezo.noba.Noba
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.events.client.ClientStartedEvent
import dev.telnezo.noba.events.client.ticks.SecondPassedEvent
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.openUrl
import dev.telnezo.noba.utils.mc.text.runCommand
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.asDeferred
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import moe.nea.libautoupdate.PotentialUpdate
import moe.nea.libautoupdate.UpdateContext
import moe.nea.libautoupdate.UpdateTarget
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component

object UpdateManager {
	private const val MODRINTH_PROJECT_ID = "ZrHxHT33"

	/**
	 * Bundles the Modrinth source for this project, a target that writes the new jar into the same
	 * folder as the jar holding the Noba class, the running version, and the identifier "noba".
	 */
	private val context = UpdateContext(
		ModrinthUpdateSource(MODRINTH_PROJECT_ID),
		UpdateTarget.deleteAndSaveInTheSameFolder(Noba::class.java),
		FabricCurrentVersion(Noba.VERSION_INFO),
		"noba",
	)
	/**
	 * Makes query and the download in update(PotentialUpdate) run one at a time, so a download
	 * cannot start while the first check is still running.
	 */
	private val lock = Mutex()
	/**
	 * Set only after a download has finished, and never cleared, so each session downloads at most
	 * once.
	 */
	private val pendingUpdate = AtomicBoolean()
	/**
	 * Set once the chat notice is sent, so the per-second handler shows it at most once.
	 */
	private var acknowledged = false

	lateinit var latestVersion: PotentialUpdate private set

	init {
		context.cleanup()

		ClientStartedEvent.register {
			// Runs the network check on the IO dispatcher, keeping it off the client thread.
			Coroutines.coroutineScope.launch(Dispatchers.IO + CoroutineName("modrinth update query")) {
				query()
			}
		}

		// Only notify once the player has been in the world for a moment
		SecondPassedEvent.EVENT.register {
			val player = it.client.player ?: return@register
			// Skips the first 20 ticks of the player's life, about one second at the normal 20
			// ticks per second.
			if (player.tickCount <= 20) return@register

			acknowledge()
		}
	}

	suspend fun checkForUpdate(): PotentialUpdate {
		return context.checkUpdate(NobaConfig.general.updateStream.name).asDeferred().await()
	}

	suspend fun update() {
		// Three checks in turn (no data, already current, already downloaded), and each one prints
		// its own chat message and stops.
		if (!this::latestVersion.isInitialized) {
			Chat.add(Component.translatable("noba.update.noData").withStyle(ChatFormatting.RED))
			return
		}

		if (!latestVersion.isUpdateAvailable) {
			Chat.add(Component.translatable("noba.update.unnecessary"))
			return
		}

		if (pendingUpdate.get()) {
			Chat.add(Component.translatable("noba.update.alreadyDownloaded"))
			return
		}

		update(latestVersion)
	}

	internal suspend fun query() {
		lock.withLock {
			// Waits here while holding the lock, so a concurrent update also waits until the first
			// repo load is done.
			RepoManager.FIRST_LOAD.join()

			if (!NobaConfig.internal.updateChecker) return
			// latestVersion is assigned at most once, so later calls make no network request. If
			// the checker is disabled it stays uninitialized, and update() reports noData.
			if (this::latestVersion.isInitialized) return

			Noba.LOGGER.info("Checking for latest update")
			latestVersion = checkForUpdate()
			if (latestVersion.isUpdateAvailable) {
				Noba.LOGGER.info("Found new update: ${latestVersion.update.versionName}")
			}
		}
	}

	/** Acknowledges any new update, sending an update message. */
	private fun acknowledge() {
		if (!hasPendingUpdateNotification()) return
		latestVersion.sendMessage()
		acknowledged = true
	}

	private fun hasPendingUpdateNotification(): Boolean {
		// The isInitialized test must come first, because reading an unassigned lateinit property
		// throws.
		return this::latestVersion.isInitialized && !acknowledged && latestVersion.isUpdateAvailable
	}

	internal fun PotentialUpdate.sendMessage() {
		// Update data of any other type produces no message.
		val modrinth = this.update as? ModrinthUpdateData ?: return
		val message = Component.empty()
		message.append("\n")

		val header = Component.empty()
		header.append(Noba.CHAT_PREFIX)
		// Keeps only the text before the first '+'. For example, "1.2.0+1.21" gives "1.2.0", and a
		// version with no '+' is left unchanged.
		val version = modrinth.version.split('+').first()
		header.append(Component.translatable("noba.update.available.header", version))
		header.withStyle(ChatFormatting.GOLD)
		message.append(header).append("\n")

		val buttons = Component.empty()

		val download = Component.empty()
		download.append("[")
		download.append(Component.translatable("noba.update.available.download"))
		download.append("]")
		download.runCommand("/nobainternal update")
		download.withStyle(ChatFormatting.AQUA)
		buttons.append(download)

		buttons.append(CommonComponents.SPACE)

		val openModrinth = Component.empty()
		openModrinth.append("[")
		openModrinth.append(Component.translatable("noba.update.available.openModrinth"))
		openModrinth.append("]")
		openModrinth.openUrl(modrinth.url)
		openModrinth.withColor(0x1bd96a)
		buttons.append(openModrinth)

		message.append(buttons).append("\n")

		Chat.add(message, false)
	}

	private suspend fun update(potentialUpdate: PotentialUpdate) {
		lock.withLock {
			// This check is repeated under the lock because two callers can both pass the unlocked
			// check in update(). Returning from inside withLock exits the whole function, so the
			// second caller prints nothing. If launchUpdate fails, the flag stays false.
			if (pendingUpdate.get()) return
			potentialUpdate.launchUpdate().await()
			pendingUpdate.set(true)
		}
		val version = potentialUpdate.update.versionNumber.asString.split('+').first()
		Chat.add(Component.translatable("noba.update.pendingRestart", version))
	}
}

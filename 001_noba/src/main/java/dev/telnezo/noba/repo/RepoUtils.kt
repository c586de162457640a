/*
 * Reads an optional system property naming a directory to load the repo from, and formats repo
 * load errors as a single chat message. The override path is read once, on first access, and
 * RepoManager uses it to skip updates and to resolve files from that directory.
 * printRepoLoadErrors lists up to five failed names, each clickable to copy its error. With more
 * errors it shows only a summary that points to a support command.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.Noba
import dev.telnezo.noba.utils.trResolved
import dev.telnezo.noba.utils.errors.LoggedError
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.chat.ClickActions
import dev.telnezo.noba.utils.mc.text.aqua
import dev.telnezo.noba.utils.mc.text.bold
import dev.telnezo.noba.utils.mc.text.darkGray
import dev.telnezo.noba.utils.mc.text.gray
import dev.telnezo.noba.utils.mc.text.hoverText
import dev.telnezo.noba.utils.mc.text.red
import dev.telnezo.noba.utils.mc.text.runCommand
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.mc.text.yellow
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.time.Duration.Companion.minutes
import moe.nea.mcautotranslations.annotations.GatheredTranslation
import moe.nea.mcautotranslations.annotations.GatheredTranslations
import net.minecraft.class_2561

@GatheredTranslations(
	value = [
		GatheredTranslation(translationKey = "noba.repo.loadErrors", translationValue = "Failed to load data from %s file(s):"),
		GatheredTranslation(translationKey = "noba.repo.loadError.tooMany", translationValue = "Too many errors to list!"),
		GatheredTranslation(translationKey = "noba.repo.loadError.tooMany.subtext", translationValue = "Please join %s and attach your game logs when requesting support."),
		GatheredTranslation(translationKey = "noba.repo.loadError.clickToCopy", translationValue = "Click to copy the error"),
		GatheredTranslation(translationKey = "noba.repo.loadErrors.footer", translationValue = "Certain features may not work; if this persists after a restart, please request support in %s"),
	]
)
object RepoUtils {
	const val REPO_DIR_PROPERTY = "nobaaddons.repoDir"

	/**
	 * Lazy, so the property is read once; changing it later in the session has no effect.
	 */
	val repoOverrideDir: Path? by lazy {
		System.getProperty(REPO_DIR_PROPERTY)?.let { Paths.get(it) }
	}

	/**
	 * RepoManager calls this inside MinecraftDispatcher; the whole text is built first and then
	 * added to chat in one call.
	 */
	internal fun printRepoLoadErrors(errors: List<RepoManager.LoadError>) {
		val chat = Client.chat
		chat.method_1812(class_2561.method_43473().apply {
			method_27693("\n")
			method_10852(Noba.CHAT_PREFIX)
			method_10852(trResolved("noba.repo.loadErrors", errors.size))
			method_27693("\n")
			method_27693("\n")
			// The same clickable command text is embedded in both the too-many subtext and the
			// footer.
			val discord = "/noba discord".toText()
				.aqua()
				.runCommand("/noba discord")
			// Five errors are listed one by one; six or more get only the summary lines.
			if (errors.size > 5) {
				method_10852(" - ".toText().darkGray())
				method_10852(trResolved("noba.repo.loadError.tooMany")
					.red().bold())
				method_27693("\n")
				method_10852(trResolved("noba.repo.loadError.tooMany.subtext", discord)
					.gray())
				method_27693("\n")
			} else {
				for ((name, error) in errors) {
					// Each error is wrapped up front so the click handler below can copy it later.
					val logged = LoggedError("Failed to load repo object", error, emptyList())
					method_10852(class_2561.method_43470(" - ").apply { darkGray() })
					method_10852(class_2561.method_43470(name).apply {
						red()
						hoverText(trResolved("noba.repo.loadError.clickToCopy").yellow())
						with(ClickActions) {
							// The click handler is registered with a ten-minute duration; clicking
							// the name copies the wrapped error.
							clickAction(10.minutes, true) { logged.copyToClipboard() }
						}
					})
					method_27693("\n")
				}
				// The footer appears only in the listing branch; the too-many branch already gave
				// its own support hint.
				method_27693("\n")
				method_10852(trResolved("noba.repo.loadErrors.footer", discord)
					.yellow())
				method_27693("\n")
			}
		})
	}
}

@file:GatheredTranslations(
	value = [
		GatheredTranslation(translationKey = "noba.repo.autoUpdateOff", translationValue = "Auto updating has been disabled; only reloaded contents."),
		GatheredTranslation(translationKey = "noba.repo.alreadyUpdated", translationValue = "Repository is already up to date."),
		GatheredTranslation(translationKey = "noba.repo.alreadyUpdated.lastUpdate", translationValue = "(last commit was %s ago)"),
		GatheredTranslation(translationKey = "noba.repo.externallyManaged", translationValue = "Repository appears to be managed externally; only reloaded contents."),
		GatheredTranslation(translationKey = "noba.repo.updated", translationValue = "Updated repository"),
	]
)

package dev.telnezo.noba.repo

import dev.telnezo.noba.storage.backend.json.VersionedJsonStorageBackend
import kotlin.time.Instant
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import moe.nea.mcautotranslations.annotations.GatheredTranslation
import moe.nea.mcautotranslations.annotations.GatheredTranslations

// Older data stored only the commit sha; wrap it in an object with the earliest possible timestamp
private val commitMigrations = listOf(
	VersionedJsonStorageBackend.Migration {
		// Values already in object form pass through unchanged, so running this migration again on
		// migrated data has no effect.
		when (it) {
			is JsonPrimitive -> buildJsonObject {
				put("sha", it)
				// Stored as the Instant's ISO-8601 string, so it parses back like any real commit
				// timestamp.
				put("timestamp", JsonPrimitive(Instant.DISTANT_PAST.toString()))
			}
			else -> it
		}
	}
)

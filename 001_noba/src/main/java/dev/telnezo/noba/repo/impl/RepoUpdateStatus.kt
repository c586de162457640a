package dev.telnezo.noba.repo.impl

/**
 * Synchronized holder for the status of the repo update.
 */
class RepoUpdateStatus {
	@get:Synchronized
	@set:Synchronized
	var state: State? = null

	enum class State {
		AUTO_UPDATE_OFF,
		NO_UPDATE_NECESSARY,
		EXTERNALLY_MANAGED,
	}
}

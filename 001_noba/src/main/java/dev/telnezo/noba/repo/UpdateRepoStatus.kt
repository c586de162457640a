/*
 * Passes the state and force flag to RepoManager.update, returning its result.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.repo.impl.RepoUpdateStatus

private suspend fun updateRepoStatus(state: RepoUpdateStatus, forceUpdate: Boolean): Boolean =
	RepoManager.update(state, forceUpdate)

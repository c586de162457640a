/*
 * Downloads the repo at the given commit through RepoManager.
 */
package dev.telnezo.noba.repo

private suspend fun updateRepo(latestCommit: RepoDownloader.LatestCommit) {
	RepoManager.download(latestCommit)
}

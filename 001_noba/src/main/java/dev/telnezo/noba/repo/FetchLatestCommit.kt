/*
 * Asks the repo manager's downloader for the latest repo commit.
 */
package dev.telnezo.noba.repo

private suspend fun fetchLatestCommit(): RepoDownloader.LatestCommit =
	RepoManager.downloader.getLatestCommit()

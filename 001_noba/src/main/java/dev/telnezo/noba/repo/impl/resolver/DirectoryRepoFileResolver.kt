/*
 * Resolves repo file names against a plain directory on disk; it holds no open resources, so close
 * does nothing.
 */
package dev.telnezo.noba.repo.impl.resolver

import java.nio.file.Path

class DirectoryRepoFileResolver(private val dir: Path) : AbstractRepoFileResolver() {
    override fun get(fileName: String) = dir.resolve(fileName)

    override fun close() {
        // No resources to clean up
    }

    override fun toString() = "DirectoryRepoFileResolver($dir)"
}

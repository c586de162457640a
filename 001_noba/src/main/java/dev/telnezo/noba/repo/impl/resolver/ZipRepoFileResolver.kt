package dev.telnezo.noba.repo.impl.resolver

import java.nio.file.FileSystems
import java.nio.file.Path
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries

class ZipRepoFileResolver(private val path: Path) : AbstractRepoFileResolver() {
    /**
     * The archive stays open until close() is called.
     */
    private val fs = FileSystems.newFileSystem(path, mapOf<String, Any>())
    /**
     * Worked out on first lookup. For example, an archive holding only top/ maps a.json to
     * /top/a.json.
     */
    private val root: Path by lazy {
        val root = fs.getPath("/")
        // If there is only one entry and it's a directory, treat that as the root
        root.listDirectoryEntries().singleOrNull()?.takeIf { it.isDirectory() } ?: root
    }

    override fun get(fileName: String) = root.resolve(fileName)

    override fun close() {
        this.fs.close()
    }

    override fun toString() = "ZipRepoFileResolver($path)"
}

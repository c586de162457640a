/*
 * Defines the load-then-apply contract for named repo data.
 */
package dev.telnezo.noba.repo

import java.io.IOException

interface IRepoReloadable<out T> {
    val name: String

    /**
     * Null marks a failed load, and IOException may be thrown.
     */
    @Throws(IOException::class)
    suspend fun load(resolver: RepoFileResolver): T?
    fun apply(loaded: @UnsafeVariance T)
}

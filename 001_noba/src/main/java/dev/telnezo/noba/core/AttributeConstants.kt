/*
 * Reads per-rarity attribute constants from the repo file attributes/constants.json and registers
 * the loader with RepoManager when the companion initializes.
 */
package dev.telnezo.noba.core

import dev.telnezo.noba.repo.AbstractRepoData
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.repo.impl.FileRepoData
import kotlinx.serialization.Serializable

@Serializable
data class AttributeConstants(val requiredForMax: Map<Rarity, Int>, val totalShardsPerLevel: Map<Rarity, List<Int>>) {
    companion object {
        private val data: AbstractRepoData<AttributeConstants> = FileRepoData(AttributeConstants::class.simpleName!!, "attributes/constants.json", serializer())
        init { RepoManager.register(data) }
        /**
         * DATA reads through the data holder's property delegate.
         */
        val DATA by data
    }
}

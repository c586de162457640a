package dev.telnezo.noba.core

import dev.telnezo.noba.repo.AbstractRepoData
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.repo.impl.FileRepoData
import kotlinx.serialization.Serializable

@Serializable
data class AttributeConstants(val requiredForMax: Map<Rarity, Int>, val totalShardsPerLevel: Map<Rarity, List<Int>>) {
    companion object {
        private val repo = Repo
        private val path = "attributes/constants.json"
        private val serializer = serializer()

        private val name = AttributeConstants::class.simpleName!!
        private val data: AbstractRepoData<AttributeConstants> = FileRepoData(name, path, serializer)
        private val manager = RepoManager
        /**
         * Registration happens when the companion object is first initialized, so the file is only
         * registered with RepoManager once something touches AttributeConstants' companion.
         */
        init { manager.register(data as FileRepoData<AttributeConstants>) }
        /**
         * Delegates to data, so each read of DATA goes through the repo-backed holder.
         */
        val DATA by data
    }
}

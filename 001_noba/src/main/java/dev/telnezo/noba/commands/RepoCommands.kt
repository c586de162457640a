/*
 * Defines the client "repo" command group, with one command that starts a repository refresh and
 * one that reports which repository data is loaded. info checks its cases in a fixed order: a
 * local override directory, then the "backup-repo" marker, then an empty commit sha. Each of these
 * cases prints its message and stops, so only the last path shows the loaded commit.
 */
package dev.telnezo.noba.commands

import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.Group
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.repo.RepoUtils
import dev.telnezo.noba.utils.TimeUtils
import dev.telnezo.noba.utils.mc.chat.Chat
import dev.telnezo.noba.utils.mc.text.openUrl
import dev.telnezo.noba.utils.mc.text.underline
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

@Group(name = "repo")
object RepoCommands {
    @Command(aliases = [])
    suspend fun update(force: Boolean = false) {
        Chat.add(Component.translatable("noba.repo.updateStarted"))
        // The user's force flag is passed through unchanged, while the first and third arguments
        // are fixed at true.
        RepoManager.updateAndReload(true, force, true)
    }

    @Command(aliases = [])
    fun info() {
        // The override check runs first, so a directory set through the system property is
        // reported as unmanaged whatever commit is recorded.
        if(RepoUtils.repoOverrideDir != null) {
            val flag = Component.literal("-D" + RepoUtils.REPO_DIR_PROPERTY).withStyle(ChatFormatting.WHITE)
            Chat.add(Component.translatable("noba.repo.info.unmanaged").withStyle(ChatFormatting.YELLOW))
            Chat.add(Component.translatable("noba.repo.info.unmanagedHint", flag).withStyle(ChatFormatting.GRAY))
            return
        }

        val commit = RepoManager.commit
        // This marker sha is checked before the empty check, so a loaded backup gets its own
        // message instead of the unknown-commit error.
        if(commit.sha == "backup-repo") {
            Chat.add(Component.translatable("noba.repo.info.backup").withStyle(ChatFormatting.YELLOW))
            Chat.add(Component.translatable("noba.repo.info.joinDiscord"))
            return
        }

        if(commit.sha.isEmpty()) {
            Chat.add(Component.translatable("noba.repo.info.unknownCommit").withStyle(ChatFormatting.RED))
            return
        }

        val url = RepoManager.commitUrl(commit.sha).toString()
        // Only the first 8 characters of the sha are shown, and clicking them opens the full
        // commit URL.
        val commitText = Component.literal(commit.sha.take(8)).openUrl(url).underline()
        // Only the text before the first space is kept, so a result such as "5m ago" becomes "5m";
        // a result with no space is kept whole.
        val asOf = with(TimeUtils) { commit.timestamp.formatTimeElapsedSince() }.substringBefore(' ')
        Chat.add(Component.translatable("noba.repo.info.current", commitText, asOf))
    }
}

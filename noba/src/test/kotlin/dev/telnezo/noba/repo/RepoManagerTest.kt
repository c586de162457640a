/*
 * Drives RepoManager against a local HTTP server that imitates a Forgejo commits endpoint and an
 * archive download. The first test is one sequence in which every step relies on the state the
 * previous step left. It covers the bundled fallback loaded at start, an update to commit abc, a
 * repeat that reports the repository is up to date, and a broken file that leaves that loader's
 * old data in place. It then covers a failed source that reloads repo.zip from the config
 * directory, and a server join that triggers an update. Results are read from the loaders' data
 * and from the newest chat line. The second test checks the conditions in a directory resolver's
 * redirects.json.
 */
package dev.telnezo.noba.repo

import dev.telnezo.noba.LocalHttp
import dev.telnezo.noba.Noba
import dev.telnezo.noba.TestHost
import dev.telnezo.noba.config.NobaConfig
import dev.telnezo.noba.core.Attribute
import dev.telnezo.noba.core.island.Island
import dev.telnezo.noba.core.mayor.Mayor
import dev.telnezo.noba.core.mayor.MayorPerk
import dev.telnezo.noba.core.storage.StoragePaths
import dev.telnezo.noba.repo.impl.resolver.DirectoryRepoFileResolver
import dev.telnezo.noba.utils.ModLinks
import dev.telnezo.noba.utils.io.HTTPUtils
import dev.telnezo.noba.utils.io.coroutines.Coroutines
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.path.writeText
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.launch
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class RepoManagerTest {
    /**
     * first() on this list is taken as the newest chat message, the one each update step reports.
     */
    private val chat get() = Minecraft.getInstance().gui.chat.messages.map { it.string }

    /** Runs the job on the mod's scope, ticking the client so the apply step runs on its thread. */
    private fun run(block: suspend () -> Unit) {
        // The job is launched on the mod's scope; the loop that follows ticks the client up to 500
        // times with 5 ms sleeps, and the test fails if the job has still not completed by then.
        val job = Coroutines.coroutineScope.launch { block() }
        repeat(500) { if(!job.isCompleted) HostMain.tick(1).also { Thread.sleep(5) } }
        assertTrue(job.isCompleted)
    }

    /**
     * Every entry is placed under a "repo/" folder; toMap keeps the last pair for a repeated name,
     * so a pair added after the shared files replaces one of them.
     */
    private fun zip(vararg files: Pair<String, String>): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip -> files.toMap().forEach { (name, text) -> zip.putNextEntry(ZipEntry("repo/$name")); zip.write(text.toByteArray()) } }
    }.toByteArray()

    /**
     * The commits endpoint returns a single commit with the given sha, and the archive is served
     * under the branch name; the "u", "r" and "main" in these paths match the config set below.
     */
    private fun serveCommit(sha: String, vararg files: Pair<String, String>) {
        LocalHttp.serve("/api/v1/repos/u/r/commits", 200, """[{"sha":"$sha","created":"2026-01-02T03:04:05Z"}]""")
        LocalHttp.serve("/u/r/archive/main.zip", 200, zip(*files))
    }

    /**
     * The repository files the loaders read, each reduced to a minimal valid body.
     */
    private val files = arrayOf(
        "islands/hub.json" to """{"displayName":{"text":"Hub","color":"aqua","extra":["!"]},"apiName":"hub"}""",
        "data/raycast.json" to """{"ignoredBlocks":[],"validBlocks":[]}""",
        "elections/mayors/fishing.json" to """{"name":"Marina","perks":["fishing/luck"]}""",
        "elections/perks/fishing/luck.json" to """{"name":"Luck of the Sea 2.0","description":"More sea creatures."}""",
        "elections/forced_perks.json" to "null",
        "links.json" to """{"git":"https://git.example/repo","discord":"https://chat.example/repo"}""",
        "attributes/shards.json" to """[{"id":"C1","name":"Grit"}]""",
        "attributes/constants.json" to """{"requiredForMax":{},"totalShardsPerLevel":{}}""",
        "data/regexes.json" to "{}", "data/strings.json" to "{}", "data/skull_textures.json" to "{}",
        "data/fishing/sea_creatures/a.json" to """{"name":"Squid","rarity":"COMMON","spawnMessage":"A Squid appeared."}""",
        "data/enchantments.json" to "{}", "data/item_types.json" to "{}",
    )

    @Test
    fun `the start loads the bundled fallback, then the Forgejo source updates, is up to date, reports a broken file, reloads the zip when the source fails, and updates on joining a server`() {
        TestHost.start()
        // The startup load must finish first: it loads the bundled backup, whose sha is
        // "backup-repo" and whose island data includes mining_3.
        run { RepoManager.FIRST_LOAD.join() }
        assertEquals("backup-repo", RepoManager.commit.sha)
        assertEquals(ModLinks.FALLBACK, ModLinks.INSTANCE)
        assertEquals("Dwarven Mines", Island.API_TO_ISLAND?.get("mining_3")?.displayName?.string)

        // repo.zip in the config directory is the archive that the repository reloads from when
        // the source fails.
        val zipFile = Noba.CONFIG_DIR.resolve("repo.zip").toFile()
        try {
            serveCommit("abc", *files)
            // The host is taken from the HTTPUtils host property, pointing the updater at the
            // local server.
            NobaConfig.repo.apply { forgejoHost = System.getProperty(HTTPUtils.HOST_PROPERTY); username = "u"; repository = "r"; branch = "main"; autoUpdate = true }
            run { RepoManager.updateAndReload(true) }
            assertEquals("abc", RepoManager.commit.sha)
            assertTrue(StoragePaths.DATA.resolve("repo_commit.json").toFile().readText().contains("abc"))
            assertEquals("https://chat.example/repo", ModLinks.get().discord)
            assertEquals("Grit", Attribute.getById("C1")?.name)
            // The display name is built from JSON text: "Hub" in aqua with "!" appended.
            assertEquals(Component.literal("Hub").withStyle(ChatFormatting.AQUA).append("!"), Island.API_TO_ISLAND?.get("hub")?.displayName)
            // mining_3 is gone, so the new data replaced the bundled islands instead of being
            // merged into them.
            assertEquals(null, Island.API_TO_ISLAND?.get("mining_3"))
            assertEquals("Marina", Mayor.getByPerk(MayorPerk.PERKS.getValue("fishing/luck"))?.name)
            assertEquals("Updated repository", chat.first().substringAfter("] "))

            // Serving the same sha again counts as already up to date.
            run { RepoManager.updateAndReload(true) }
            assertTrue(chat.first().substringAfter("] ").startsWith("Repository is already up to date. (last commit was "))

            // Replaces shards.json with text that cannot be parsed as JSON.
            serveCommit("def", *files, "attributes/shards.json" to "[{")
            run { RepoManager.updateAndReload(reportAnyErrors = true) }
            val errors = chat.first().lines()
            assertTrue(errors[1].startsWith("[Noba] Failed to load data from 1 file(s):"), errors.toString())
            // Only the Attribute loader is listed as failing; its earlier data is still served, as
            // the next lines show.
            assertEquals(listOf(" - Attribute"), errors.filter { it.startsWith(" - ") })
            assertEquals("Grit", Attribute.getById("C1")?.name)
            assertEquals("https://chat.example/repo", ModLinks.get().discord)

            // The source failing, the update is reported and the repo reloads from the zip on disk
            zipFile.writeBytes(zip(*files, "links.json" to """{"git":"https://git.example/repo","discord":"https://chat.example/disk"}"""))
            // A 503 from the commits endpoint makes the update fail.
            LocalHttp.serve("/api/v1/repos/u/r/commits", 503, "")
            run { RepoManager.updateAndReload(true) }
            assertEquals("Failed to update the repository; only reloaded contents.", chat.first().substringAfter("] "))
            assertEquals("https://chat.example/disk", ModLinks.get().discord)

            serveCommit("ghi", *files)
            HostMain.join("hypixel")
            // Joining with autoUpdate on starts an update; the loop waits up to 500 ticks for the
            // new sha to arrive.
            repeat(500) { if(RepoManager.commit.sha != "ghi") HostMain.tick(1).also { Thread.sleep(5) } }
            assertEquals("ghi", RepoManager.commit.sha)
            HostMain.leave()
        } finally {
            // The finally block turns auto-update off and deletes the zip and the commit record,
            // so later runs start from the fallback.
            NobaConfig.repo.autoUpdate = false
            zipFile.delete()
            StoragePaths.DATA.resolve("repo_commit.json").toFile().delete()
        }
    }

    @Test
    fun `a redirect is followed only while its condition holds`() {
        TestHost.start()
        val dir = Files.createTempDirectory("repo")
        // Only a.json's and c.json's conditions hold; e.json's "any" check fails both of its
        // branches, so e.json resolves to itself.
        dir.resolve("redirects.json").writeText("""
            {"a.json": {"to": "b.json", "if": {"type": "minecraft", "min": "1.21"}},
             "c.json": {"to": "d.json", "if": {"type": "not", "check": {"type": "mod", "id": "absent"}}},
             "e.json": {"to": "f.json", "if": {"type": "any", "checks": [{"type": "false"}, {"type": "mod", "id": "absent"}]}}}
        """)
        val resolver = DirectoryRepoFileResolver(dir)
        // The resolver returns the redirected name even though none of these target files exist in
        // the directory.
        assertEquals(listOf("b.json", "d.json", "e.json"), listOf("a.json", "c.json", "e.json").map { resolver.resolve(it).fileName.toString() })
    }
}

/*
 * Checks update detection against a Modrinth-style version list served by the local HTTP stub.
 * Only a newer version on the followed stream counts as an update. It is announced in chat after
 * joining, and running the update command reports the download failure as an error. A list holding
 * only the running version, or only a newer alpha, gives no update.
 */
package dev.telnezo.noba.core.updates

import dev.telnezo.noba.LocalHttp
import dev.telnezo.noba.Noba
import dev.telnezo.noba.TestHost
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import net.minecraft.client.Minecraft
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class UpdateManagerTest {
    /**
     * Each version becomes a JSON entry whose primary file URL points at a local address where the
     * download fails.
     */
    private fun serve(vararg versions: Pair<String, String>) =
        LocalHttp.serve("/v2/project/ZrHxHT33/version", 200, versions.joinToString(",", "[", "]") { (number, type) ->
            """{"id":"v$number","name":"Noba $number","version_number":"$number","version_type":"$type",
                "files":[{"url":"http://127.0.0.1:9/noba-$number.jar","primary":true}]}"""
        })

    private fun check(vararg versions: Pair<String, String>) = runBlocking {
        serve(*versions)
        UpdateManager.checkForUpdate()
    }

    @Test
    fun `a newer version on the stream is an update and is announced in chat, a failed download reported, the running one is not`() {
        // The list is served before the host starts; the beta is picked as the update, not the
        // alpha, and the running version is listed as a release.
        serve("9.0.0-alpha.1" to "alpha", "9.0.0+1.21.11" to "beta", Noba.VERSION to "release")
        TestHost.start()
        runBlocking { queryUpdates() }
        assertTrue(UpdateManager.latestVersion.isUpdateAvailable)
        assertEquals("9.0.0+1.21.11", (UpdateManager.latestVersion.update as ModrinthUpdateData).version)

        HostMain.join("hypixel")
        val chat = Minecraft.getInstance().gui.chat
        val until = System.currentTimeMillis() + 5000
        // The announcement arrives asynchronously, so the host is ticked for up to five seconds
        // until a message naming 9.0.0 appears.
        while(chat.messages.none { "9.0.0" in it.string } && System.currentTimeMillis() < until) HostMain.tick(1).also { Thread.sleep(50) }
        assertTrue(chat.messages.any { "9.0.0" in it.string && "Download" in it.string })

        // the suspend command's failed download is reported as its own error
        HostMain.run("type /nobainternal update")
        // The command's output is waited for with five more seconds added to the earlier deadline.
        while(chat.messages.none { "/nobainternal update" in it.string } && System.currentTimeMillis() < until + 5000) HostMain.tick(1).also { Thread.sleep(50) }
        HostMain.leave()
        // The newest chat line must report the download's ConnectException as an unhandled
        // exception.
        assertTrue("unhandled exception: java.net.ConnectException" in chat.messages.first().string, chat.messages.first().string)

        // The running version alone is not an update, and neither is a newer alpha.
        assertFalse(check(Noba.VERSION to "release").isUpdateAvailable)
        assertFalse(check("9.0.0" to "alpha").isUpdateAvailable)
    }
}

/*
 * Debug commands in the "hoppity" group let a developer show, record and save Hoppity egg
 * locations for the current island. The edited list lives in data and starts from the island's
 * repo eggs, which add and remove extend or shrink. While tracking is on, matching chat messages
 * add the targeted armor stand's block position, raised by two. save writes the list into the
 * island's JSON in the repo override directory, and stopTracking saves before clearing it. A world
 * load drops both tracking and the list without saving.
 */
package dev.telnezo.noba.commands.debug

import dev.norlano.commander.annotations.Command
import dev.norlano.commander.annotations.Group
import dev.telnezo.noba.Noba
import dev.telnezo.noba.api.skyblock.SkyBlockAPI
import dev.telnezo.noba.api.skyblock.events.HoppityAPI
import dev.telnezo.noba.core.island.Island
import dev.telnezo.noba.events.chat.receive.ChatMessageReceiveEvent
import dev.telnezo.noba.events.world.WorldLoadEvent
import dev.telnezo.noba.repo.RepoUtils
import dev.telnezo.noba.repo.util.Metadata
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.NobaVec
import dev.telnezo.noba.utils.vec
import dev.telnezo.noba.utils.errors.IllegalModStateException
import dev.telnezo.noba.utils.mc.Client
import dev.telnezo.noba.utils.mc.poi.MarkedPOIManager
import dev.telnezo.noba.utils.mc.poi.PointOfInterest
import dev.telnezo.noba.utils.mc.text.red
import dev.telnezo.noba.utils.mc.text.toText
import dev.telnezo.noba.utils.mc.text.yellow
import kotlin.io.path.writeText
import kotlinx.serialization.json.Json
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.decoration.ArmorStand

@Group("hoppity")
object HoppityDebugCommands : AbstractDebugCommand() {
    /**
     * Copies the settings of Noba.JSON but indents with tabs; only the island file written by save
     * uses it.
     */
    private val json by lazy {
        Json(Noba.JSON) {
            prettyPrintIndent = "\t"
        }
    }

    private const val PREFIX = "HOPPITY'S HUNT You found a Chocolate"
    private const val ALREADY_FOUND = "You have already collected this"

    /**
     * tracking gates onChatMessage; a non-null data holds edits not yet saved, and null means
     * nothing is being edited.
     */
    private var tracking = false
    private var data: List<NobaVec>? = null

    init {
        WorldLoadEvent.EVENT.register {
            tracking = false
            data = null
        }
        ChatMessageReceiveEvent.EVENT.register(::onChatMessage)
    }

    @Command
    fun waypointAll() {
        // Shows the edited list if there is one, else the island's repo eggs; a null or empty
        // result only sends a message.
        val data = data
            ?: with(HoppityAPI) { SkyBlockAPI.island?.eggs }
        if (data.isNullOrEmpty()) {
            val message = Component.empty().apply {
                append(SkyBlockAPI.island?.displayName ?: "Unknown".toText().red())
                append(" has no defined egg locations")
                yellow()
            }
            send(message)
            return
        }

        // Labels are zero-based, like the index taken by remove, so the third egg is "Egg #2".
        data.forEachIndexed { index, egg ->
            val poi = PointOfInterest(egg, NobaColor.AQUA, listOf("Egg #$index".toText()))
            MarkedPOIManager.add(poi, false)
        }
        send("Added a waypoint for ${data.size} eggs")
    }

    /** The tracked eggs, else the island's eggs from the repo, so that changes start from those. */
    private val eggs get() = data ?: with(HoppityAPI) { SkyBlockAPI.island?.eggs }.orEmpty()

    /** Changes are only saved when a local repo override directory is set; true (and a message) when not. */
    private fun refuseManaged(): Boolean = (RepoUtils.repoOverrideDir == null).also {
        if(it) send("Cannot update egg locations on a managed repo".toText().red())
    }

    @Command
    fun startTracking() {
        if(refuseManaged()) return

        // Starts from the current eggs, so later adds and removes build on the repo list.
        data = eggs
        tracking = true
        send("Now automatically updating eggs")
    }

    @Command
    fun stopTracking() {
        if(refuseManaged()) return
        tracking = false
        // Saving must come before data is cleared, or the tracked edits would be lost.
        save()
        data = null
        send("No longer automatically updating eggs")
    }

    @Command
    fun add(x: Int, y: Int, z: Int) {
        val location = NobaVec(x, y, z)
        add(location)
        send("Added egg at $x, $y, $z")
    }

    @Command
    fun remove(index: Int? = null) {
        val data = eggs
        // Without an index the last tracked egg is removed.
        val removeAt = index ?: data.lastIndex
        // With an empty list and no index, removeAt is -1, so this sends "No egg #-1".
        if(removeAt !in data.indices) {
            send("No egg #$removeAt".toText().red())
            return
        }
        this.data = data.filterIndexed { i, _ -> i != removeAt }
        // data here is still the list from before the removal, so it names the egg that was taken
        // out.
        send("Removed egg #$removeAt at ${data[removeAt]}")
    }

    @Command
    fun save() {
        if(refuseManaged()) return
        if(data == null) {
            send("No data exists to save".toText().red())
            return
        }
        val island = SkyBlockAPI.island
        if(island == null) {
            send("Not on a known island".toText().red())
            return
        }
        // data was checked for null above, and nothing in between changes it.
        save(island, data!!)
        send("Saved ${data!!.size} eggs")
    }

    private fun add(location: NobaVec) {
        val data = eggs
        // An egg found again is kept once.
        if(location !in data) this.data = data + location
    }

    private fun save(island: Island, data: List<NobaVec>) {
        // The island's own file in the repo override folder, with the eggs in its metadata.
        val name = Island.ISLANDS.entries.firstOrNull { it.value == island }?.key ?: island.apiName
        val file = RepoUtils.repoOverrideDir!!.resolve("islands").resolve("$name.json")
        // Adding the pair replaces any older egg list stored under the same key and keeps the
        // other metadata.
        val updated = island.copy(metadata = Metadata(island.metadata.data + (HoppityAPI.EGGS.key to data)))
        file.writeText(json.encodeToString(Island.serializer(), updated))
    }

    private fun onChatMessage(event: ChatMessageReceiveEvent) {
        if(!tracking) return
        // Already-collected messages count too, so revisiting eggs records them; add drops
        // duplicates.
        if(!event.cleaned.startsWith(PREFIX) && !event.cleaned.startsWith(ALREADY_FOUND)) return

        // Anything targeted other than an armor stand throws, and a missing target also fails.
        val location = Client.instance.crosshairPickEntity?.let {
            it as? ArmorStand
                ?: throw IllegalModStateException("Expected an armor stand, got ${it::class} instead", emptyList())
        }?.vec?.roundToBlock()?.add(y = 2)
            ?: error("Currently tracking eggs but no entity is targeted")

        add(location)
    }
}

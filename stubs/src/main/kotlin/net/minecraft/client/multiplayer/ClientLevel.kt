// Stand-ins for the client's world and its server connection (plain: state only). The level keeps its entities and
// block states; adding and removing an entity fires Fabric's entity load and unload callbacks, as the game does.
package net.minecraft.client.multiplayer

import java.util.UUID
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState

class ClientLevel : Level() {
    private val entities = LinkedHashMap<Int, Entity>()
    private val blocks = HashMap<BlockPos, BlockState>()
    var gameTime: Long = 0L

    /**
     * A copied list here, not Minecraft's live view.
     */
    fun entitiesForRendering(): Iterable<Entity> = entities.values.toList()
    fun getEntity(id: Int): Entity? = entities[id]
    fun getEntity(uuid: UUID): Entity? = entities.values.firstOrNull { it.uuid == uuid }

    fun addEntity(entity: Entity) {
        entity.level = this
        entities[entity.id] = entity
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this)
    }

    fun removeEntity(id: Int) {
        val entity = entities.remove(id) ?: return
        entity.remove()
        ClientEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this)
    }

    /**
     * Unset positions read as air; Minecraft reads its loaded chunks.
     */
    override fun getBlockState(pos: BlockPos): BlockState = blocks[pos] ?: Blocks.AIR.defaultBlockState()
    fun setBlock(pos: BlockPos, state: BlockState) {
        val old = getBlockState(pos)
        blocks[pos] = state
        sendBlockUpdated(pos, old, state, 3)
    }

    /** A block changed: the game re-renders it (nothing is drawn here). */
    fun sendBlockUpdated(pos: BlockPos, old: BlockState, new: BlockState, flags: Int) {}

    /** A sound at a position: the client's own player's sounds play at once (printed), as the game does. */
    fun playSound(player: net.minecraft.world.entity.player.Player?, x: Double, y: Double, z: Double, sound: net.minecraft.sounds.SoundEvent, source: net.minecraft.sounds.SoundSource, volume: Float, pitch: Float) {
        val client = net.minecraft.client.Minecraft.getInstance()
        if(player === client.player) client.soundManager.play(net.minecraft.client.resources.sounds.SimpleSoundInstance(sound.location(), source, volume, pitch, x, y, z))
    }

    /** Ticks one entity that rides nothing (the stand-in has no entity logic). */
    fun tickNonPassenger(entity: Entity) {}

    // intermediary names
    fun method_66347(uuid: UUID) = getEntity(uuid)
    fun method_8469(id: Int) = getEntity(id)
    fun method_18112() = entitiesForRendering()
}

/** A player in the server's player list, with the latency the server reports for them. */
class PlayerInfo(val id: UUID, var latency: Int)

/** The connection's listener part common to the play and configuration phases (plain). */
open class ClientCommonPacketListenerImpl

class ClientPacketListener : ClientCommonPacketListenerImpl() {
    /** The server's player list. */
    val players = HashMap<UUID, PlayerInfo>()

    fun getPlayerInfo(id: UUID): PlayerInfo? = players[id]

    /** The waypoints on the locator bar. */
    val waypointManager = net.minecraft.client.waypoints.ClientWaypointManager()

    /** Chat the player sends to the server (printed). */
    fun sendChat(message: String) = println("[server] chat: $message")

    /** A command the player sends to the server, without its slash (printed). */
    fun sendCommand(command: String) = println("[server] command: /$command")

    /** The registries the server sent: the built-in ones here. */
    fun registryAccess(): net.minecraft.core.HolderLookup.Provider = net.minecraft.data.registries.VanillaRegistries.createLookup()

    /** The server's particles: shown (printed). */
    fun handleParticleEvent(packet: net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket) =
        println("[particle] ${packet.particle} at (${packet.x}, ${packet.y}, ${packet.z}) count ${packet.count} speed ${packet.maxSpeed}")
}

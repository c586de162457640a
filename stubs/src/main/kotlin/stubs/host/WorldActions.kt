// The host's world actions: entities spawned, moved and removed in the level (Fabric's entity callbacks fire), sounds
// and particles the server sends (played and shown: printed), keys pressed in the world, and a frame rendered
// (Fabric's level render and HUD callbacks; what the mod drew is printed).
package stubs.host

import com.mojang.blaze3d.vertex.PoseStack
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents
import net.minecraft.client.Camera
import net.minecraft.client.DeltaTracker
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.player.RemotePlayer
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.renderer.state.level.LevelRenderState
import net.minecraft.client.resources.language.I18n
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.network.chat.Component
import net.minecraft.resources.Identifier
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.Display
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.animal.axolotl.Axolotl
import net.minecraft.world.entity.decoration.ArmorStand
import net.minecraft.world.entity.monster.Blaze
import net.minecraft.world.entity.monster.EnderMan
import net.minecraft.world.entity.monster.Shulker
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.FishingHook
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3

/**
 * Runs one text command (an action name plus whitespace-separated arguments) against the current
 * client and level, and returns false only for an action name it does not know. Entities are
 * looked up by numeric id, by `player`, or by display name with underscores read as spaces. Spawn
 * builds one of a fixed set of entity types, sets its custom name, position and optional look
 * vector, then adds it to the level. Sound, particle and key commands go through the client's
 * sound manager, network connection and keyboard handler. Render fires Fabric's level render
 * events in the order end of extraction, after translucent features and end of main, then flushes
 * the buffers before the HUD elements render.
 */
object WorldActions {
    private val client get() = Minecraft.getInstance()

    fun run(action: String, arg: String): Boolean {
        val args = arg.split(Regex("\\s+")).filter { it.isNotEmpty() }
        when(action) {
            "spawn" -> spawn(args)
            "move" -> move(args)
            "remove" -> entity(args[0])?.let { client.level?.removeEntity(it.id); println("[host] removed $it") }
            "sound" -> client.player.let { p ->
                client.soundManager.play(SimpleSoundInstance(Identifier.parse(args[0]), SoundSource.valueOf(args.getOrElse(1) { "neutral" }.uppercase()), 1f, 1f, p?.x ?: 0.0, p?.y ?: 0.0, p?.z ?: 0.0))
            }
            "particle" -> particle(args)
            "key" -> key(arg)
            "render" -> render()
            "entities" -> client.level?.entitiesForRendering()?.forEach { println("[entity] $it") }
            "target" -> client.crosshairPickEntity = entity(args[0])?.also { println("[host] targeting $it") }
            else -> return false
        }
        return true
    }

    /** `spawn <type> <name> <x> <y> <z> [key=value...]`; `player` is the client's own player, `-` no custom name. */
    private fun spawn(args: List<String>) {
        val level = client.level ?: return println("[host] not in a world")
        val options = args.drop(5).associate { it.substringBefore('=') to it.substringAfter('=') }
        val name = args[1].takeIf { it != "-" }?.replace('_', ' ')?.let(Component::literal)
        val entity: Entity = when(args[0]) {
            "player" -> client.player!!
            "remote_player" -> RemotePlayer(name ?: Component.literal("Player"))
            "armor_stand" -> ArmorStand()
            "axolotl" -> Axolotl()
            "shulker" -> Shulker()
            "enderman" -> EnderMan()
            "blaze" -> Blaze()
            "wither_skeleton" -> WitherSkeleton()
            "zombified_piglin" -> ZombifiedPiglin()
            "fishing_hook" -> FishingHook(options["owner"]?.let(::entity) as? Player)
            "block_display" -> Display.BlockDisplay(Blocks.byName(options["block"] ?: "stone").defaultBlockState())
            else -> return println("[host] unknown entity type ${args[0]}")
        }
        if(args[0] != "player" && args[0] != "remote_player") entity.customName = name
        entity.setPos(args[2].toDouble(), args[3].toDouble(), args[4].toDouble())
        options["look"]?.split(',')?.map(String::toDouble)?.let { (x, y, z) -> entity.lookAngle = Vec3(x, y, z) }
        level.addEntity(entity)
        println("[host] spawned $entity")
    }

    private fun move(args: List<String>) {
        val entity = entity(args[0]) ?: return
        entity.setPos(args[1].toDouble(), args[2].toDouble(), args[3].toDouble())
        println("[host] moved $entity")
    }

    /** An entity by id, by `player` (the client's player), or by name. */
    private fun entity(ref: String): Entity? {
        val level = client.level ?: return null
        return (if(ref == "player") client.player else ref.toIntOrNull()?.let(level::getEntity)
            ?: level.entitiesForRendering().firstOrNull { it.name.string == ref.replace('_', ' ') })
            ?: null.also { println("[host] no entity $ref") }
    }

    /** `particle <type> <x> <y> <z> [count] [speed]`: the server's particle packet reaches the connection. */
    private fun particle(args: List<String>) {
        val (x, y, z) = args.subList(1, 4).map(String::toDouble)
        val packet = ClientboundLevelParticlesPacket(ParticleTypes.byName(args[0]), false, x, y, z, 0f, 0f, 0f,
            args.getOrNull(5)?.toFloat() ?: 0f, args.getOrNull(4)?.toInt() ?: 1)
        client.connection?.handleParticleEvent(packet) ?: println("[host] not connected")
    }

    /**
     * A key pressed in the world (a letter, `f1`..`f12`, or a key code) goes through the keyboard handler; a key
     * mapping's name (as the controls screen shows it) presses that mapping's key.
     */
    private fun key(name: String) {
        val code = when {
            name.length == 1 -> name.uppercase()[0].code
            name.matches(Regex("f\\d+")) -> 289 + name.drop(1).toInt()
            else -> name.toIntOrNull()
        }
        val mapping = client.options.keyMappings.firstOrNull { I18n.get(it.name) == name }
        if(code == null && mapping == null) return println("[host] unknown key $name")
        mapping?.takeIf { it.isUnbound }?.let { it.click(); return println("[host] key mapping $name (unbound) pressed") }
        val key = code ?: mapping!!.key.value
        client.keyboardHandler.keyPress(0L, 1, KeyEvent(key, 0, 0))
        println("[host] key $name (code $key)")
    }

    /** One frame: the level is extracted and rendered from the player's eyes, then the HUD; what was drawn is printed. */
    private fun render() {
        val level = client.level ?: return println("[host] not in a world")
        val player = client.player
        val camera = Camera(player?.let { Vec3(it.x, it.y + 1.62, it.z) } ?: Vec3.ZERO)
        val state = LevelRenderState()
        val buffers = MultiBufferSource.BufferSource(camera.position())
        LevelRenderEvents.END_EXTRACTION.invoker().endExtraction(LevelExtractionContext(level, camera, DeltaTracker(), state))
        val context = LevelRenderContext(state, PoseStack(), buffers)
        LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.invoker().afterTranslucentFeatures(context)
        LevelRenderEvents.END_MAIN.invoker().endMain(context)
        buffers.endBatch()
        buffers.drawn.forEach { println("[render world] $it") }
        val graphics = GuiGraphicsExtractor(client.window.guiScaledWidth, client.window.guiScaledHeight)
        HudElementRegistry.render(graphics, DeltaTracker())
        graphics.drawn.forEach { println("[render hud] $it") }
    }
}

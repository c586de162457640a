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
import net.minecraft.client.renderer.state.level.LevelRenderState
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.network.chat.Component
import net.minecraft.resources.Identifier
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.Display
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.animal.axolotl.Axolotl
import net.minecraft.world.entity.decoration.ArmorStand
import net.minecraft.world.entity.monster.EnderMan
import net.minecraft.world.entity.monster.Shulker
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.FishingHook
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3

object WorldActions {
    private val client get() = Minecraft.getInstance()

    fun run(action: String, arg: String): Boolean {
        val args = arg.split(Regex("\\s+")).filter { it.isNotEmpty() }
        when(action) {
            "spawn" -> spawn(args)
            "move" -> move(args)
            "remove" -> entity(args[0])?.let { client.level?.removeEntity(it.id); println("[host] removed $it") }
            "sound" -> client.player.let { p -> client.soundManager.play(Identifier.parse(args[0]), SoundSource.NEUTRAL, p?.x ?: 0.0, p?.y ?: 0.0, p?.z ?: 0.0, 1f, 1f) }
            "particle" -> println("[particle] ${ParticleTypes.byName(args[0])} at (${args[1]}, ${args[2]}, ${args[3]})")
            "key" -> key(arg)
            "render" -> render()
            "entities" -> client.level?.entitiesForRendering()?.forEach { println("[entity] $it") }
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

    /** A key pressed in the world: each key mapping bound to it, or named so, counts a click (the game's handler). */
    private fun key(name: String) {
        val mappings = client.options.keyMappings.filter { it.name == name || it.key.name == name }
        mappings.forEach { it.click() }
        println("[host] key $name" + if(mappings.isEmpty()) " (no key mapping)" else ": " + mappings.joinToString { it.name })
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

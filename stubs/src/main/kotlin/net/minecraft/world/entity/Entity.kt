// Stand-ins for Minecraft's entities (plain: id, uuid, position, name, look direction, equipment, riding; no game
// logic). The host spawns, moves and removes them in the level.
package net.minecraft.world.entity

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.Vec3

open class Entity(open val typeName: String, name: Component? = null) : dev.telnezo.noba.ducks.StateDataHolder {
    val id: Int = NEXT_ID.incrementAndGet()
    open val uuid: UUID = UUID.randomUUID()
    var customName: Component? = name
    var level: Level? = null
    var x = 0.0
    var y = 0.0
    var z = 0.0
    /** The position at the last tick, and the pitch and yaw in degrees. */
    @JvmField var xo = 0.0
    @JvmField var yo = 0.0
    @JvmField var zo = 0.0
    var xRot = 0f
    var yRot = 0f
    /** The direction the entity looks in (a unit vector). */
    var lookAngle: Vec3 = Vec3(0.0, 0.0, 1.0)
    var isInvisible = false
    var isShiftKeyDown = false
    /** Ticks the entity has lived; the host counts them for the client's player. */
    @JvmField var tickCount = 0
    var isRemoved = false
        private set
    var vehicle: Entity? = null
        private set
    val passengers = mutableListOf<Entity>()

    // Loom's interface injection gives every entity the StateDataHolder duck; its StateDataHolderImpl mixin adds the
    // map. No mixin is applied here, so the stand-in carries the map itself.
    private val stateData = dev.telnezo.noba.utils.collections.StateMap()
    override fun `noba$getData`() = stateData

    /** The custom name, else the type's name (e.g. "Armor Stand"). */
    open val name: Component get() = customName ?: Component.literal(typeName)
    open val isAlive: Boolean get() = !isRemoved

    fun getUUID() = uuid
    /**
     * Follows the shift key alone; the game's pose is set separately and has more values.
     */
    fun getPose() = if(isShiftKeyDown) Pose.CROUCHING else Pose.STANDING
    /** The look direction: the stand-in's [lookAngle] (there are no partial ticks). */
    fun getViewVector(partialTick: Float) = lookAngle
    /** The direction of a pitch and yaw in degrees. */
    fun calculateViewVector(xRot: Float, yRot: Float): Vec3 {
        val pitch = Math.toRadians(xRot.toDouble())
        val yaw = Math.toRadians(-yRot.toDouble())
        return Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch))
    }
    fun position() = Vec3(x, y, z)
    fun blockPosition() = BlockPos(Math.floor(x).toInt(), Math.floor(y).toInt(), Math.floor(z).toInt())
    fun setPos(x: Double, y: Double, z: Double) {
        this.x = x; this.y = y; this.z = z
    }
    fun distanceTo(other: Entity) = position().distanceTo(other.position())
    fun remove() { isRemoved = true }
    /**
     * Always returns true and ignores both flags; the game's can refuse a mount.
     */
    fun startRiding(vehicle: Entity, force: Boolean, sendEvent: Boolean): Boolean {
        this.vehicle = vehicle
        vehicle.passengers += this
        return true
    }
    fun stopRiding() {
        vehicle?.passengers?.remove(this)
        vehicle = null
    }

    override fun toString() = "$typeName#$id \"${name.string}\" at (${x}, ${y}, ${z})" +
        // an overlay texture the entity carries (its tint: the pixel (15, 10) that the tint mixins select)
        (stateData.values.filterIsInstance<net.minecraft.client.renderer.texture.OverlayTexture>().firstOrNull()
            ?.let { ", tint #%08x".format(it.getTexture().pixels!!.getPixel(15, 10)) } ?: "")

    // intermediary names
    fun method_5667() = uuid
    fun method_31481() = isRemoved
    fun method_5685(): List<Entity> = passengers.toList()
    fun method_5628() = id
    fun method_19538() = position()
    fun method_5715() = isShiftKeyDown
    fun method_18376() = getPose()
    fun method_5828(partialTick: Float) = getViewVector(partialTick)
    fun method_5631(xRot: Float, yRot: Float) = calculateViewVector(xRot, yRot)
    fun method_73183() = level!!

    companion object {
        private val NEXT_ID = AtomicInteger()
    }
}

enum class Pose { STANDING, CROUCHING }

/** An entity's size in a pose, and the height of its eyes. */
data class EntityDimensions(val width: Float, val height: Float, val eyeHeight: Float) {
    // intermediary names
    fun comp_2187() = eyeHeight
}

enum class EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }

open class LivingEntity(typeName: String, name: Component? = null) : Entity(typeName, name) {
    val equipment = LinkedHashMap<EquipmentSlot, ItemStack>()
    var health = 20f
    override val isAlive: Boolean get() = !isRemoved && health > 0f
    open val isScoping: Boolean get() = false

    fun getItemBySlot(slot: EquipmentSlot): ItemStack = equipment[slot] ?: ItemStack.EMPTY
    fun getItemInHand(hand: net.minecraft.world.InteractionHand): ItemStack =
        getItemBySlot(if(hand == net.minecraft.world.InteractionHand.MAIN_HAND) EquipmentSlot.MAINHAND else EquipmentSlot.OFFHAND)

    /** The level has no terrain here, so nothing blocks the view; the game's 128-block limit holds. */
    fun hasLineOfSight(other: Entity) = other.level == level && distanceTo(other) < 128.0
}

open class Mob(typeName: String, name: Component? = null) : LivingEntity(typeName, name)

/** Display entities; a block display shows a block state. */
open class Display(typeName: String, name: Component? = null) : Entity(typeName, name) {
    class BlockDisplay(var blockState: BlockState = Blocks.AIR.defaultBlockState()) : Display("Block Display")
}

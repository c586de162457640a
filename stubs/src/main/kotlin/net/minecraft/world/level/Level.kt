// Stand-in for a Minecraft world (plain: its clock).
package net.minecraft.world.level

open class Level {
    var overworldClockTime: Long = 0L
}

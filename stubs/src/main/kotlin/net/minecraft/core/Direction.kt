// Stand-in for a block face direction.
package net.minecraft.core

enum class Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }

// Stand-in for Minecraft's laid-out text line (plain: a marker type).
package net.minecraft.util

interface FormattedCharSequence

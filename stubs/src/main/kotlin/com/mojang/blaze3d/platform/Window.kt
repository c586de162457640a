// Stand-in for the game window: a fixed GUI-scaled size, nothing shown.
package com.mojang.blaze3d.platform

class Window {
    /**
     * The size is fixed in this stub, while the game's follows the window and the GUI scale.
     */
    val guiScaledWidth: Int = 480
    val guiScaledHeight: Int = 270
    /** The GLFW window handle. */
    val window: Long = 1L

    // intermediary names
    fun method_4490() = window
}

// Stand-in for an image in memory (plain: its ARGB pixels).
package com.mojang.blaze3d.platform

class NativeImage(val width: Int, val height: Int) {
    private val pixels = IntArray(width * height)

    /**
     * There is no bounds check in this stub, so an x past the width reads the next row, while the
     * game throws IllegalArgumentException.
     */
    fun getPixel(x: Int, y: Int) = pixels[y * width + x]
    fun setPixel(x: Int, y: Int, color: Int) {
        pixels[y * width + x] = color
    }
}

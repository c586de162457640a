// Stand-ins for the queued model draws and the outline buffers (plain: a model draw carries its render state).
package net.minecraft.client.renderer

class SubmitNodeStorage {
    class ModelSubmit<S>(private val state: S) {
        fun state(): S = state
    }
}

class OutlineBufferSource

// Stand-in for a pipeline's shader defines: the builder keeps each name and value.
package net.minecraft.client.renderer

class ShaderDefines private constructor() {
    class Builder {
        val values = LinkedHashMap<String, String>()
        fun define(key: String, value: String) = apply { values[key] = value }
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}

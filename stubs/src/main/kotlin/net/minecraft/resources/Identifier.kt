// Stand-in for Minecraft's namespaced identifier.
package net.minecraft.resources

data class Identifier(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    fun withPath(transform: java.util.function.UnaryOperator<String>) = Identifier(namespace, transform.apply(path))

    companion object {
        @JvmStatic fun fromNamespaceAndPath(namespace: String, path: String) = Identifier(namespace, path)
        @JvmStatic fun withDefaultNamespace(path: String) = Identifier("minecraft", path)
        // Checks no characters, unlike the game's parse, so tryParse never gives null.
        @JvmStatic fun parse(id: String) = if(':' in id) Identifier(id.substringBefore(':'), id.substringAfter(':')) else withDefaultNamespace(id)
        @JvmStatic fun method_60654(id: String) = parse(id)
        @JvmStatic fun tryParse(id: String): Identifier? = runCatching { parse(id) }.getOrNull()
    }
}

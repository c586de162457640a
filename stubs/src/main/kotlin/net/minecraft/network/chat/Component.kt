// Stand-in for Minecraft's text components (plain): literal and translatable text with siblings.
// Translatable text shows its key and arguments, since there is no language file.
package net.minecraft.network.chat

interface Component {
    fun getString(): String
    fun getSiblings(): List<Component>

    companion object {
        @JvmStatic fun empty(): MutableComponent = MutableComponent("")
        @JvmStatic fun literal(text: String): MutableComponent = MutableComponent(text)
        @JvmStatic fun translatable(key: String, vararg args: Any?): MutableComponent =
            MutableComponent(if(args.isEmpty()) key else key + args.joinToString(", ", "[", "]") { (it as? Component)?.getString() ?: it.toString() })
    }
}

open class MutableComponent(private val text: String) : Component {
    private val siblings = ArrayList<Component>()

    override fun getString(): String = text + siblings.joinToString("") { it.getString() }
    override fun getSiblings(): List<Component> = siblings

    fun append(component: Component): MutableComponent = apply { siblings.add(component) }
    fun append(text: String): MutableComponent = append(Component.literal(text))

    override fun toString() = getString()
}

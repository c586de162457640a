// Stand-in for Minecraft's text components (plain): literal and translatable text with a style and siblings.
// Translatable text reads its format from the `assets/*/lang/en_us.json` files on the classpath (merged, as the game's
// language), the arguments put in place of `%s` / `%1$s`; a key with no entry shows the key and its arguments.
package net.minecraft.network.chat

import com.google.gson.JsonParser
import com.mojang.brigadier.Message
import java.io.File
import java.net.JarURLConnection
import java.util.function.UnaryOperator
import net.minecraft.ChatFormatting

/** Text that can be measured or shown; components are such text. */
interface FormattedText

interface Component : FormattedText, Message {
    val contents: ComponentContents
    val style: Style
    val siblings: List<Component>

    /** The plain text of this component and its siblings, formatting left out. */
    override val string: String get() = contents.text() + siblings.joinToString("") { it.string }

    /** A copy of this component's contents, style and siblings (siblings themselves are shared). */
    fun copy(): MutableComponent = MutableComponent(contents).also { it.style = style; siblings.forEach(it::append) }

    /** A copy of this component's contents alone. */
    fun plainCopy(): MutableComponent = MutableComponent(contents)

    fun method_10851() = contents
    fun method_10866() = style
    fun method_10855() = siblings
    fun method_27661() = copy()

    companion object {
        @JvmStatic fun empty(): MutableComponent = literal("")
        @JvmStatic fun literal(text: String): MutableComponent = MutableComponent(PlainTextContents(text))
        @JvmStatic fun translatable(key: String): MutableComponent = MutableComponent(TranslatableContents(key, emptyArray()))
        @JvmStatic fun translatable(key: String, vararg args: Any?): MutableComponent = MutableComponent(TranslatableContents(key, arrayOf(*args)))
        /** Arguments are kept as text where they are no component, as Mojang's escape does. */
        @JvmStatic fun translatableEscape(key: String, vararg args: Any?): MutableComponent =
            translatable(key, *args.map { if(it is Component || it is Number || it is Boolean) it else it.toString() }.toTypedArray())

        @JvmStatic fun method_43473() = empty()
        @JvmStatic fun method_43470(text: String) = literal(text)
        @JvmStatic fun method_43471(key: String) = translatable(key)
        @JvmStatic fun method_43469(key: String, vararg args: Any?) = translatable(key, *args)
        @JvmStatic fun method_54159(key: String, vararg args: Any?) = translatableEscape(key, *args)
    }
}

class MutableComponent(override val contents: ComponentContents) : Component {
    override var style: Style = Style.EMPTY
    override val siblings: MutableList<Component> = ArrayList()

    fun setStyle(style: Style): MutableComponent = apply { this.style = style }
    fun append(component: Component): MutableComponent = apply { siblings.add(component) }
    fun append(text: String): MutableComponent = append(Component.literal(text))
    fun withStyle(style: Style): MutableComponent = setStyle(style.applyTo(this.style))
    fun withStyle(modifier: UnaryOperator<Style>): MutableComponent = setStyle(modifier.apply(style))
    fun withStyle(formatting: ChatFormatting): MutableComponent = setStyle(style.applyFormat(formatting))
    fun withStyle(vararg formatting: ChatFormatting): MutableComponent = setStyle(style.applyFormats(*formatting))
    fun withColor(color: Int): MutableComponent = setStyle(style.withColor(color))

    fun method_10862(style: Style) = setStyle(style)
    fun method_10852(component: Component) = append(component)
    fun method_27693(text: String) = append(text)
    fun method_27696(style: Style) = withStyle(style)
    fun method_27694(modifier: UnaryOperator<Style>) = withStyle(modifier)
    fun method_27692(formatting: ChatFormatting) = withStyle(formatting)
    fun method_27695(vararg formatting: ChatFormatting) = withStyle(*formatting)
    fun method_54663(color: Int) = withColor(color)

    override fun equals(other: Any?) = other is MutableComponent && contents == other.contents && style == other.style && siblings == other.siblings
    override fun hashCode() = contents.hashCode() * 31 + siblings.hashCode()
    override fun toString() = string
}

interface ComponentContents {
    /** This content's own text, without siblings. */
    fun text(): String
}

data class PlainTextContents(val text: String) : ComponentContents {
    override fun text() = text
    fun comp_737() = text
}

class TranslatableContents(val key: String, val args: Array<Any?>) : ComponentContents {
    /** The format's text pieces and the arguments in their places (an argument that is a component keeps its style). */
    fun parts(): List<Component> {
        // Here a key with no entry shows its arguments in brackets after it. Minecraft shows the
        // key alone.
        val format = LANGUAGE[key] ?: return listOf(Component.literal(if(args.isEmpty()) key else key + args.joinToString(", ", "[", "]") { (it as? Component)?.string ?: it.toString() }))
        val parts = ArrayList<Component>()
        var next = 0
        var end = 0
        for(m in Regex("%(?:(\\d+)\\$)?([A-Za-z%]|$)").findAll(format)) {
            if(m.range.first > end) parts.add(Component.literal(format.substring(end, m.range.first)))
            end = m.range.last + 1
            if(m.groupValues[2] == "%") { parts.add(Component.literal("%")); continue }
            val index = m.groupValues[1].toIntOrNull()?.minus(1) ?: next++
            if(m.groupValues[2] != "s" || index !in args.indices) return listOf(Component.literal(format))
            parts.add(args[index] as? Component ?: Component.literal(args[index].toString()))
        }
        if(end < format.length) parts.add(Component.literal(format.substring(end)))
        return parts
    }

    override fun text() = parts().joinToString("") { it.string }
    fun method_11022() = key
    fun method_11023() = args
    override fun equals(other: Any?) = other is TranslatableContents && key == other.key && args.contentEquals(other.args)
    override fun hashCode() = key.hashCode()

    companion object {
        /** The entries of every `assets/<namespace>/lang/en_us.json` on the classpath. */
        val LANGUAGE: Map<String, String> by lazy {
            val files = TranslatableContents::class.java.classLoader.getResources("assets").toList().flatMap { url ->
                if(url.protocol == "jar") (url.openConnection() as JarURLConnection).jarFile.let { jar ->
                    jar.entries().toList().filter { it.name.matches(Regex("assets/[^/]+/lang/en_us\\.json")) }.map { jar.getInputStream(it).reader().readText() }
                } else File(url.toURI()).listFiles().orEmpty().map { File(it, "lang/en_us.json") }.filter { it.isFile }.map { it.readText() }
            }
            files.flatMap { JsonParser.parseString(it).asJsonObject.entrySet() }.associate { it.key to it.value.asString }
        }
    }
}

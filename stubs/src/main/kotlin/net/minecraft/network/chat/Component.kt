// Stand-in for Minecraft's text components (plain): literal and translatable text with a style and siblings.
// Translatable text shows its key and arguments, since there is no language file.
package net.minecraft.network.chat

import com.mojang.brigadier.Message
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
    override fun text() = if(args.isEmpty()) key else key + args.joinToString(", ", "[", "]") { (it as? Component)?.string ?: it.toString() }
    fun method_11022() = key
    fun method_11023() = args
    override fun equals(other: Any?) = other is TranslatableContents && key == other.key && args.contentEquals(other.args)
    override fun hashCode() = key.hashCode()
}

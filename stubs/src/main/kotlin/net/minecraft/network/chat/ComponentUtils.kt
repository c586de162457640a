// Stand-ins for Minecraft's component helpers: joining lists of text, and the common option and button labels.
package net.minecraft.network.chat

object ComponentUtils {
    @JvmStatic
    fun formatList(elements: Collection<Component>, separator: Component): Component {
        if(elements.isEmpty()) return Component.empty()
        if(elements.size == 1) return elements.first().copy()
        val out = Component.empty()
        elements.forEachIndexed { i, element -> if(i > 0) out.append(separator); out.append(element) }
        return out
    }

    @JvmStatic fun method_37112(elements: Collection<Component>, separator: Component) = formatList(elements, separator)
}

object CommonComponents {
    @JvmField val SPACE: Component = Component.literal(" ")
    @JvmField val OPTION_ON: Component = Component.translatable("options.on")
    @JvmField val OPTION_OFF: Component = Component.translatable("options.off")
    @JvmField val GUI_DONE: Component = Component.translatable("gui.done")
    @JvmField val field_24334: Component = GUI_DONE
    @JvmField val GUI_CANCEL: Component = Component.translatable("gui.cancel")
    @JvmField val GUI_YES: Component = Component.translatable("gui.yes")
    @JvmField val GUI_NO: Component = Component.translatable("gui.no")

    @JvmStatic fun optionNameValue(name: Component, value: Component): MutableComponent = Component.translatable("options.generic_value", name, value)
}

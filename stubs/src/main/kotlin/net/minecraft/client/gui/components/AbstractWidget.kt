// Stand-in for the GUI widgets (plain): position, size, label, active/visible/focus state and the input handling
// the game gives them; drawing goes to the recording GuiGraphicsExtractor.
package net.minecraft.client.gui.components

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.events.GuiEventListener
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.client.input.CharacterEvent
import net.minecraft.client.input.InputWithModifiers
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component

interface Renderable {
    fun extractRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float)
}

abstract class AbstractWidget(x: Int, y: Int, width: Int, height: Int, message: Component) : Renderable, GuiEventListener {
    var x: Int = x
        @JvmName("x_") get
        @JvmName("x_") set
    var y: Int = y
        @JvmName("y_") get
        @JvmName("y_") set
    var width: Int = width
        @JvmName("width_") get
        @JvmName("width_") set
    var height: Int = height
        @JvmName("height_") get
        @JvmName("height_") set
    open var message: Component = message
    @JvmField var active = true
    @JvmField var visible = true
    override var isFocused = false
    var isHovered = false
        protected set

    fun getX() = x
    fun getY() = y
    fun getWidth() = width
    fun getHeight() = height
    fun setX(x: Int) { this.x = x }
    fun setY(y: Int) { this.y = y }
    fun setWidth(width: Int) { this.width = width }
    fun setPosition(x: Int, y: Int) { this.x = x; this.y = y }

    fun isMouseOver(mouseX: Double, mouseY: Double) =
        active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height

    override fun extractRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        if(!visible) return
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height
        extractWidgetRenderState(graphics, mouseX, mouseY, delta)
    }

    protected abstract fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float)
    protected abstract fun updateWidgetNarration(builder: NarrationElementOutput)

    open fun onClick(click: MouseButtonEvent, doubleClick: Boolean) {}
    open fun onRelease(click: MouseButtonEvent) {}
    protected open fun onDrag(click: MouseButtonEvent, dragX: Double, dragY: Double) {}
    open fun playDownSound(soundManager: SoundManager) {}

    /**
     * Any mouse button counts here; the game's widget takes a click only from a valid button, by
     * default the left one, and returns false for the others.
     */
    override fun mouseClicked(click: MouseButtonEvent, doubled: Boolean): Boolean {
        if(!active || !visible || !isMouseOver(click.x, click.y)) return false
        playDownSound(Minecraft.getInstance().soundManager)
        onClick(click, doubled)
        return true
    }

    /**
     * Both always call onRelease or onDrag and return true, whatever the button; the game checks
     * the button first and returns false for one it does not take.
     */
    override fun mouseReleased(click: MouseButtonEvent): Boolean = true.also { onRelease(click) }
    override fun mouseDragged(click: MouseButtonEvent, deltaX: Double, deltaY: Double): Boolean = true.also { onDrag(click, deltaX, deltaY) }

    // intermediary names
    fun method_46426() = getX()
    fun method_46427() = getY()
    fun method_25368() = getWidth()
    fun method_25364() = getHeight()
    fun method_25405(mouseX: Double, mouseY: Double) = isMouseOver(mouseX, mouseY)
    var field_22763: Boolean
        get() = active
        set(value) { active = value }
}

abstract class AbstractButton(x: Int, y: Int, width: Int, height: Int, message: Component) : AbstractWidget(x, y, width, height, message) {
    abstract fun onPress(input: InputWithModifiers)

    protected open fun extractContents(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        // Only the label is recorded, left-aligned at x + 2; the game draws the button's sprite
        // and centers the label.
        graphics.text(Minecraft.getInstance().font, message, x + 2, y + (height - 8) / 2, if(active) -1 else 0xFFA0A0A0.toInt())
    }

    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) =
        extractContents(graphics, mouseX, mouseY, delta)

    override fun onClick(click: MouseButtonEvent, doubleClick: Boolean) = onPress(click)

    override fun keyPressed(input: KeyEvent): Boolean {
        if(!active || !visible || input.key !in setOf(257, 32, 335)) return false
        onPress(input)
        return true
    }

    override fun updateWidgetNarration(builder: NarrationElementOutput) {}

    companion object {
        /**
         * This and playDownSound play nothing, unlike the game, which plays the UI button click
         * sound.
         */
        @JvmStatic fun playButtonClickSound(soundManager: SoundManager) {}
    }
}

open class Button(x: Int, y: Int, width: Int, height: Int, message: Component, private val onPress: OnPress) : AbstractButton(x, y, width, height, message) {
    fun interface OnPress {
        fun onPress(button: Button)
    }

    override fun onPress(input: InputWithModifiers) = onPress.onPress(this)

    class Builder(private val message: Component, private val onPress: OnPress) {
        private var x = 0; private var y = 0; private var width = 150; private var height = 20

        fun width(width: Int) = apply { this.width = width }
        fun size(width: Int, height: Int) = apply { this.width = width; this.height = height }
        // The narration function is ignored and the builder is returned unchanged; the game's
        // builder keeps it for the button's narration.
        fun createNarration(narration: (() -> net.minecraft.network.chat.MutableComponent) -> net.minecraft.network.chat.MutableComponent) = this
        fun pos(x: Int, y: Int) = apply { this.x = x; this.y = y }
        fun bounds(x: Int, y: Int, width: Int, height: Int) = pos(x, y).size(width, height)
        fun build() = Button(x, y, width, height, message, onPress)

        fun method_46432(width: Int) = width(width)
        fun method_46433(x: Int, y: Int) = pos(x, y)
        fun method_46431() = build()
    }

    companion object {
        @JvmStatic fun builder(message: Component, onPress: OnPress) = Builder(message, onPress)
        @JvmStatic fun method_46430(message: Component, onPress: OnPress) = builder(message, onPress)
    }
}

/** A slider over 0..1: a click or drag sets [value] from the mouse's x. */
abstract class AbstractSliderButton(x: Int, y: Int, width: Int, height: Int, message: Component, value: Double) : AbstractWidget(x, y, width, height, message) {
    protected var value: Double = value

    protected abstract fun updateMessage()
    protected abstract fun applyValue()

    override fun onClick(click: MouseButtonEvent, doubleClick: Boolean) = setValueFromMouse(click.x)
    override fun onDrag(click: MouseButtonEvent, dragX: Double, dragY: Double) = setValueFromMouse(click.x)

    private fun setValueFromMouse(mouseX: Double) {
        val old = value
        value = ((mouseX - (x + 4)) / (width - 8)).coerceIn(0.0, 1.0)
        if(old != value) applyValue()
        updateMessage()
    }

    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        graphics.text(Minecraft.getInstance().font, message, x + 2, y + (height - 8) / 2, -1)
    }

    override fun updateWidgetNarration(builder: NarrationElementOutput) {}
}

/** A text line: [WidgetFunction.string]'s label. */
class StringWidget(width: Int, height: Int, message: Component) : AbstractWidget(0, 0, width, height, message) {
    override fun extractWidgetRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, delta: Float) {
        graphics.text(Minecraft.getInstance().font, message, x, y, -1)
    }

    override fun updateWidgetNarration(builder: NarrationElementOutput) {}
}

// Stand-in for the Minecraft client (plain): the game's state the mod reads, no rendering and no game logic.
package net.minecraft.client

import com.mojang.blaze3d.platform.Window
import java.util.concurrent.ConcurrentLinkedQueue
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.player.LocalPlayer

class Options {
    @JvmField var keyMappings: Array<KeyMapping> = emptyArray()
    var cameraType: CameraType = CameraType.FIRST_PERSON
        set(value) {
            field = value
            println("[camera] $value")
        }
}

/** The mouse: button presses count clicks on the key mappings bound to the button; scrolling does nothing here. */
class MouseHandler {
    fun onButton(window: Long, info: net.minecraft.client.input.MouseButtonInfo, action: Int) {
        if(action != 1) return
        val key = com.mojang.blaze3d.platform.InputConstants.Type.MOUSE.getOrCreate(info.button)
        Minecraft.getInstance().options.keyMappings.filter { it.key == key }.forEach { it.click() }
    }

    /**
     * Scrolling is ignored here, whereas the game scrolls the open screen or changes the hotbar
     * slot.
     */
    fun onScroll(window: Long, horizontal: Double, vertical: Double) {}
}

enum class CameraType { FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT }

/** The keyboard: a key press counts a click on each key mapping bound to the key; the system clipboard (printed). */
class KeyboardHandler {
    fun keyPress(window: Long, action: Int, event: net.minecraft.client.input.KeyEvent) {
        if(action != 1) return
        val key = com.mojang.blaze3d.platform.InputConstants.getKey(event)
        Minecraft.getInstance().options.keyMappings.filter { it.key == key }.forEach { it.click() }
    }

    var clipboard: String = ""
        set(value) {
            field = value
            println("[clipboard] $value")
        }
}

class Minecraft private constructor() {
    private val thread: Thread = Thread.currentThread()
    private val tasks = ConcurrentLinkedQueue<Runnable>()

    @JvmField var connection: ClientPacketListener? = null
    @JvmField var level: ClientLevel? = null
    @JvmField var player: LocalPlayer? = null
    /** The entity under the crosshair; the host's `target` sets it. */
    @JvmField var crosshairPickEntity: net.minecraft.world.entity.Entity? = null
    @JvmField var screen: Screen? = null
    @JvmField val gameMode = net.minecraft.client.multiplayer.MultiPlayerGameMode()
    /** The integrated server of a singleplayer world; the host sets it on `join singleplayer`. */
    @JvmField var singleplayerServer: net.minecraft.client.server.IntegratedServer? = null
    @JvmField val font = Font()
    @JvmField val gui = Gui()
    @JvmField val options = Options()
    @JvmField val keyboardHandler = KeyboardHandler()
    @JvmField val mouseHandler = MouseHandler()
    val window = Window()
    /** A loading overlay over the screen (none here). */
    @JvmField var overlay: Any? = null
    val framerateLimitTracker = FramerateLimitTracker()
    /** Frames drawn in the last second; the host draws none, so it stays as set. */
    var fps: Int = 0
    val soundManager = net.minecraft.client.sounds.SoundManager()
    /** Modifier keys the host holds down (`key` with shift/ctrl). */
    @JvmField var shiftDown = false
    @JvmField var controlDown = false

    fun hasShiftDown() = shiftDown
    fun hasControlDown() = controlDown
    /**
     * Alt is never held in this stub, whereas the game reads the key from the window.
     */
    fun hasAltDown() = false

    fun hasSingleplayerServer(): Boolean = singleplayerServer != null

    val isSameThread: Boolean get() = Thread.currentThread() === thread

    /**
     * A null screen simply closes here, whereas the game opens the title screen when no level is
     * loaded.
     */
    fun setScreen(screen: Screen?) {
        this.screen?.removed()
        this.screen = screen
        field_1755 = screen
        screen?.init(this, window.guiScaledWidth, window.guiScaledHeight)
        println("[screen] " + (screen?.title?.string ?: "closed"))
    }

    // intermediary names
    /** The open screen under its intermediary name (a field, as Java callers read it); set with [screen]. */
    @JvmField var field_1755: Screen? = null
    fun method_1507(screen: Screen?) = setScreen(screen)
    val field_1687: ClientLevel? get() = level
    val field_1724: LocalPlayer? get() = player
    fun method_18506() = overlay
    fun method_61964() = framerateLimitTracker

    fun execute(runnable: Runnable) = if(isSameThread) runnable.run() else schedule(runnable)

    fun schedule(runnable: Runnable) {
        tasks.add(runnable)
    }

    /** Runs the tasks queued for the client thread, as the game loop does each frame. */
    fun runTasks() {
        while(true) (tasks.poll() ?: return).run()
    }

    companion object {
        private val INSTANCE by lazy { Minecraft() }

        @JvmStatic
        fun getInstance(): Minecraft = INSTANCE

        @JvmStatic
        fun method_1551(): Minecraft = INSTANCE
    }
}

/** Lowers the frame rate while the player is idle: it only notes the last input here. */
class FramerateLimitTracker {
    var lastInputMillis = 0L
    fun onInputReceived() { lastInputMillis = System.currentTimeMillis() }

    // intermediary names
    fun method_61939() = onInputReceived()
}

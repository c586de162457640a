package dev.telnezo.noba.utils.render

import dev.telnezo.noba.ducks.StateDataHolder
import dev.telnezo.noba.events.entity.EntityDespawnEvent
import dev.telnezo.noba.events.render.EntityExtractEvent
import dev.telnezo.noba.utils.NobaColor
import dev.telnezo.noba.utils.properties.MixinContext
import net.minecraft.class_10017
import net.minecraft.class_10042
import net.minecraft.class_1297
import net.minecraft.class_4608

/**
 * Entity property to provide a flat-tint overlay for a given entity.
 */
@Suppress("unused")
object EntityOverlay {
    private val OVERLAY_TEXTURE = StateKey<TintOverlayTexture>()

    /**
     * JvmStatic lets Java callers reach this context without going through the object instance.
     */
    @JvmStatic
    val overlay = MixinContext<class_4608>()

    init {
        EntityExtractEvent.EVENT.register {
            // Carries the overlay entry onto the extracted state, because render and get(state)
            // read only from the state.
            it.clone(OVERLAY_TEXTURE)

            if(it.state is class_10042 && contains(it.state)) {
                it.state.field_53460 = false
            }
        }

        // Drops and closes the entity's texture on despawn, so it does not outlive the entity.
        EntityDespawnEvent.EVENT.register { remove(it.entity) }
    }

    /**
     * Adds the provided [color] as an overlay to [this], preparing the entity for rendering, to be used with
     * [render].
     */
    fun class_1297.highlight(color: NobaColor) = set(this, color)

    /**
     * Gets this [entity]'s color; if not present, null.
     */
    @JvmStatic
    operator fun get(entity: class_1297): NobaColor? = (entity as StateDataHolder)[OVERLAY_TEXTURE]?.lastColor

    /**
     * Gets this [state]'s overlay color; if not present, null.
     */
    @JvmStatic
    operator fun get(state: class_10017): NobaColor? = (state as StateDataHolder)[OVERLAY_TEXTURE]?.lastColor

    /**
     * Gets this [state]'s overlay color; if not present, null.
     */
    @JvmStatic
    fun getRgb(state: class_10017): Int? = get(state)?.rgb

    /**
     * Tests whether this [entity] has an overlay set; true if so, else false.
     */
    @JvmStatic
    operator fun contains(entity: class_1297): Boolean = get(entity) != null

    /**
     * Tests whether this [entity] has an overlay set; true if so, else false.
     */
    @JvmStatic
    operator fun contains(entity: class_10017): Boolean = get(entity) != null

    /**
     * Adds [color] as a render overlay for the given [entity].
     */
    operator fun set(entity: class_1297, color: NobaColor) {
        val data = entity as StateDataHolder
        // Reuses the entity's existing texture and only changes its colour, so each entity has at
        // most one texture.
        data.getOrPut(OVERLAY_TEXTURE) { TintOverlayTexture() }.setColor(color)
    }

    /**
     * Removes the stored overlay for the given [entity], if one exists. If not, nothing.
     */
    fun remove(entity: class_1297) {
        (entity as StateDataHolder).remove(OVERLAY_TEXTURE)?.close()
    }

    /**
     * Thread the given [state] into the [overlay] context to make it magically appear, then call the given [render]
     * function, clearing the overlay setup immediately after.
     */
    @JvmStatic
    fun render(state: class_10017, render: () -> Any?) {
        val texture = (state as StateDataHolder)[OVERLAY_TEXTURE]
        if(texture == null) {
            // Clears even when there is no texture, so an overlay left from an earlier state is
            // not applied to this one.
            overlay.clear()
        } else {
            overlay.set(texture)
        }

        try {
            render()
        } finally {
            overlay.clear()
        }
    }
}

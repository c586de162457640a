// Stand-in for an entity's render state (plain), carrying the StateDataHolder duck as Loom's interface injection gives
// it; the StateDataHolderImpl mixin that adds its map is not applied here, so the stand-in holds the map.
package net.minecraft.client.renderer.entity.state

import dev.telnezo.noba.ducks.StateDataHolder
import dev.telnezo.noba.utils.collections.StateMap

open class EntityRenderState : StateDataHolder {
    private val stateData = StateMap()
    override fun `noba$getData`() = stateData
}

open class LivingEntityRenderState : EntityRenderState() {
    @JvmField var hasRedOverlay = false

    // intermediary names
    var field_53460: Boolean
        get() = hasRedOverlay
        set(value) { hasRedOverlay = value }
}

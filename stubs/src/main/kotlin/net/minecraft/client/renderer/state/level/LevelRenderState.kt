// Stand-in for the level render state (plain), carrying the StateDataHolder duck as Loom's interface injection gives it;
// the WorldRenderStateMixin that adds its map is not applied here, so the stand-in holds the map and clears it on reset.
package net.minecraft.client.renderer.state.level

import dev.telnezo.noba.ducks.StateDataHolder
import dev.telnezo.noba.utils.collections.StateMap

class LevelRenderState : StateDataHolder {
    private val stateData = StateMap()
    override fun `noba$getData`() = stateData

    fun reset() = stateData.clear()
}

/*
 * Mixin giving every Entity and EntityRenderState its own StateMap through StateDataHolder.
 */
package dev.telnezo.noba.mixins.duckimpl;

import dev.telnezo.noba.ducks.StateDataHolder;
import dev.telnezo.noba.utils.collections.StateMap;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin({
        Entity.class,
        EntityRenderState.class
})
class StateDataHolderImpl implements StateDataHolder {
    // Created once per object and never replaced; the getter returns this same map, so callers
    // read and write it directly.
    @Unique
    private final StateMap noba$stateData = new StateMap();

    @Override
    public @NotNull StateMap noba$getData() {
        return noba$stateData;
    }
}

/*
 * Mixin giving LevelRenderState its own StateMap and emptying it whenever the state is reset.
 */
package dev.telnezo.noba.mixins.duckimpl;

import dev.telnezo.noba.ducks.StateDataHolder;
import dev.telnezo.noba.utils.collections.StateMap;

import net.minecraft.client.renderer.state.level.LevelRenderState;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings("unused")
@Mixin(LevelRenderState.class)
abstract class WorldRenderStateMixin implements StateDataHolder {
    /**
     * Final and shared by reference: callers of noba$getData receive this same map.
     */
    @Unique
    private final StateMap noba$stateData = new StateMap();

    @Override
    public @NotNull StateMap noba$getData() {
        return noba$stateData;
    }

    /**
     * Runs after reset's own body completes, so entries written before a reset never survive it,
     * and callers must store their data again afterwards.
     */
    @Inject(method = "reset", at = @At("TAIL"))
    public void noba$clearStateData(CallbackInfo ci) {
        this.noba$stateData.clear();
    }
}

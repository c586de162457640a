/*
 * Mixin accessor reading which slot of a container screen is currently hovered.
 */
package dev.telnezo.noba.mixins.accessors;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    /**
     * Annotated nullable, so callers must handle a null slot.
     */
    @Accessor
    @Nullable Slot getHoveredSlot();
}

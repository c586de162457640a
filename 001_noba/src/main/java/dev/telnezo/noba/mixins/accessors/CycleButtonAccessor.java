/*
 * Mixin invoker that advances a cycle button by a given step count.
 */
package dev.telnezo.noba.mixins.accessors;

import net.minecraft.client.gui.components.CycleButton;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(CycleButton.class)
public interface CycleButtonAccessor {
    @Invoker
    void invokeCycleValue(int step);
}

/*
 * Mixin accessor exposing the search box of a Lattice configuration screen, so other code can read
 * or change its text.
 */
package dev.telnezo.noba.mixins.accessors;

import com.moulberry.lattice.LatticeConfigScreen;

import net.minecraft.client.gui.components.EditBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LatticeConfigScreen.class)
public interface LatticeConfigScreenAccessor {
    @Accessor
    EditBox getSearchBox();
}

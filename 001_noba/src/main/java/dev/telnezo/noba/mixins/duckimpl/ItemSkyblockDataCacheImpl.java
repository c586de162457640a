/*
 * Mixin caching SkyBlock data on each ItemStack, built on first request and reused afterwards.
 */
package dev.telnezo.noba.mixins.duckimpl;

import dev.telnezo.noba.ducks.ItemSkyblockDataCache;
import dev.telnezo.noba.utils.items.SkyBlockItemData;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@SuppressWarnings("unused")
@Mixin(ItemStack.class)
abstract class ItemSkyblockDataCacheImpl implements ItemSkyblockDataCache {
    /**
     * Null means the data has not been built yet.
     */
    @Unique
    private @Nullable SkyBlockItemData noba$skyblockData = null;

    @Override
    public @NotNull SkyBlockItemData noba$getSkyblockData() {
        // Builds from this stack on first call; the cast through Object is needed because the
        // mixin class is not an ItemStack to the compiler, and nothing here rebuilds it once set.
        if(noba$skyblockData == null) {
            noba$skyblockData = new SkyBlockItemData((ItemStack) (Object) this);
        }

        return noba$skyblockData;
    }
}

/*
 * Duck interface giving each item stack a lazily built SkyBlock data object.
 */
package dev.telnezo.noba.ducks;

import dev.telnezo.noba.utils.items.SkyBlockItemData;

import org.jetbrains.annotations.NotNull;

public interface ItemSkyblockDataCache {
    @NotNull SkyBlockItemData noba$getSkyblockData();
}

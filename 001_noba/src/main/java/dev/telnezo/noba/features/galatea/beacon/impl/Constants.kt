/*
 * Holds the constants shared by the beacon trackers: how many moves to average, which container
 * slots to scan for the moving panes, and the table of pane items to colour names.
 */
package dev.telnezo.noba.features.galatea.beacon.impl

import it.unimi.dsi.fastutil.objects.Reference2ObjectLinkedOpenHashMap
import java.util.Collections
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items

const val STORED_MOVES: Int = 10

val TARGET_SLOT_RANGE: IntRange = 10..16

/**
 * The linked map keeps insertion order, which defines the colour cycle used by getColorOffset, so
 * reordering these 13 entries changes every drawn offset. Keys are compared by reference, and the
 * map is wrapped so it cannot be modified.
 */
val COLORS: Map<Item, String> = Collections.unmodifiableMap(
    Reference2ObjectLinkedOpenHashMap<Item, String>(13, 0.5f).apply {
        put(Items.WHITE_STAINED_GLASS_PANE, "White")
        put(Items.ORANGE_STAINED_GLASS_PANE, "Orange")
        put(Items.MAGENTA_STAINED_GLASS_PANE, "Magenta")
        put(Items.LIGHT_BLUE_STAINED_GLASS_PANE, "Light Blue")
        put(Items.YELLOW_STAINED_GLASS_PANE, "Yellow")
        put(Items.LIME_STAINED_GLASS_PANE, "Lime")
        put(Items.PINK_STAINED_GLASS_PANE, "Pink")
        put(Items.CYAN_STAINED_GLASS_PANE, "Cyan")
        put(Items.PURPLE_STAINED_GLASS_PANE, "Purple")
        put(Items.BLUE_STAINED_GLASS_PANE, "Blue")
        put(Items.BROWN_STAINED_GLASS_PANE, "Brown")
        put(Items.GREEN_STAINED_GLASS_PANE, "Green")
        put(Items.RED_STAINED_GLASS_PANE, "Red")
    }
)

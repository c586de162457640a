/*
 * Exposes fourteen stained glass pane items as properties, each delegated to a lazy lookup from
 * RegistryAccess.item. The registry is searched only when a property is first read, and the found
 * item is kept for later reads.
 */
package dev.telnezo.noba.utils.compat

object CompatItems {
    /**
     * Reading a property throws when its id is absent from the item registry at that moment. The
     * throw comes from inside the lazy initializer, so nothing is stored and the next read
     * searches again.
     */
    val WHITE_STAINED_GLASS_PANE by RegistryAccess.item("white_stained_glass_pane")

    val ORANGE_STAINED_GLASS_PANE by RegistryAccess.item("orange_stained_glass_pane")

    val MAGENTA_STAINED_GLASS_PANE by RegistryAccess.item("magenta_stained_glass_pane")

    val LIGHT_BLUE_STAINED_GLASS_PANE by RegistryAccess.item("light_blue_stained_glass_pane")

    val YELLOW_STAINED_GLASS_PANE by RegistryAccess.item("yellow_stained_glass_pane")

    val LIME_STAINED_GLASS_PANE by RegistryAccess.item("lime_stained_glass_pane")

    val PINK_STAINED_GLASS_PANE by RegistryAccess.item("pink_stained_glass_pane")

    val CYAN_STAINED_GLASS_PANE by RegistryAccess.item("cyan_stained_glass_pane")

    val PURPLE_STAINED_GLASS_PANE by RegistryAccess.item("purple_stained_glass_pane")

    val BLUE_STAINED_GLASS_PANE by RegistryAccess.item("blue_stained_glass_pane")

    val BROWN_STAINED_GLASS_PANE by RegistryAccess.item("brown_stained_glass_pane")

    val GREEN_STAINED_GLASS_PANE by RegistryAccess.item("green_stained_glass_pane")

    val RED_STAINED_GLASS_PANE by RegistryAccess.item("red_stained_glass_pane")

    val BLACK_STAINED_GLASS_PANE by RegistryAccess.item("black_stained_glass_pane")
}

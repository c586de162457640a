package dev.telnezo.noba.utils.items

/** How a slot changed: a stack came or grew, went or shrank, or another item took its place. */
enum class ItemChangeType {
    ADD,
    REMOVE,
    /**
     * A different item or different components, whatever the counts.
     */
    REPLACE,
}

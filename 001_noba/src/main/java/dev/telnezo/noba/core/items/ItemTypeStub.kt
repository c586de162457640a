/*
 * Something that resolves to an ItemType, or null when it cannot.
 */
package dev.telnezo.noba.core.items

interface ItemTypeStub {
    val real: ItemType?
}

package dev.telnezo.noba.utils.collections

import java.util.LinkedList

/** A list that keeps only its last [maxSize] elements: adding to a full list drops the oldest. */
class EvictingList<E>(private val maxSize: Int) : LinkedList<E>() {
    override fun add(element: E): Boolean {
        // The oldest is removed before adding, so after an add the list holds at most maxSize
        // elements.
        if(size >= maxSize) removeFirst()
        return super.add(element)
    }
}

/*
 * Presents a Guava cache as a MutableSet whose elements are the cache's keys. Every operation goes
 * to one live set view over the cache's map, so entries the cache evicts or expires also leave the
 * set.
 */
package dev.telnezo.noba.utils.collections.cache

import com.google.common.cache.Cache
import java.util.Collections

class CacheSet<T : Any>(private val cache: Cache<T, Boolean>) : MutableSet<T> {
    /**
     * newSetFromMap needs an empty map and throws IllegalArgumentException otherwise, so the given
     * cache must hold no entries. Adding an element stores key to true in the cache.
     */
    private val delegate: MutableSet<T> = Collections.newSetFromMap(cache.asMap())

    override fun iterator(): MutableIterator<T> = delegate.iterator()
    override fun add(element: T): Boolean = delegate.add(element)
    override fun remove(element: T): Boolean = delegate.remove(element)
    override fun addAll(elements: Collection<T>): Boolean = delegate.addAll(elements)
    override fun removeAll(elements: Collection<T>): Boolean = delegate.removeAll(elements)
    override fun retainAll(elements: Collection<T>): Boolean = delegate.retainAll(elements)
    override fun clear() = delegate.clear()
    override val size: Int get() = delegate.size
    override fun isEmpty(): Boolean = delegate.isEmpty()
    override fun contains(element: T): Boolean = delegate.contains(element)
    override fun containsAll(elements: Collection<T>): Boolean = delegate.containsAll(elements)
}

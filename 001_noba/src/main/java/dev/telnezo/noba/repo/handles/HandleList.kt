/*
 * Presents a list of repo handles as a read-only list of their current values. Every element read,
 * whether by index, iteration, search or sublist, resolves the handle at that moment rather than
 * using a stored copy.
 */
package dev.telnezo.noba.repo.handles

import kotlin.jvm.JvmInline

@JvmInline
value class HandleList<T>(val handles: List<RepoHandle<T>>) : List<T> {
    override val size: Int
        get() = handles.size

    /**
     * Each call resolves the handle again, so two reads of one index can differ if the source data
     * changes in between.
     */
    override fun get(index: Int): T = handles[index].value

    override fun isEmpty(): Boolean = handles.isEmpty()

    override fun iterator(): Iterator<T> = HandleListIterator(handles.iterator())

    override fun listIterator(): ListIterator<T> = HandleListListIterator(handles.listIterator())

    override fun listIterator(index: Int): ListIterator<T> = HandleListListIterator(handles.listIterator(index))

    /**
     * The result wraps the backing sublist, so it stays a view over the same handles.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<T> = HandleList(handles.subList(fromIndex, toIndex))

    // values are read from the handles on demand instead of being kept in a separate list

    override fun contains(element: @UnsafeVariance T): Boolean = any { it == element }

    override fun containsAll(elements: Collection<@UnsafeVariance T>): Boolean = elements.all(::contains)

    override fun indexOf(element: @UnsafeVariance T): Int = indexOfFirst { it == element }

    override fun lastIndexOf(element: @UnsafeVariance T): Int = indexOfLast { it == element }

    @JvmInline
    value class HandleListIterator<T>(private val iterator: Iterator<RepoHandle<T>>) : Iterator<T> {
        override fun hasNext(): Boolean = iterator.hasNext()
        override fun next(): T = iterator.next().value
    }

    @JvmInline
    value class HandleListListIterator<T>(private val iterator: ListIterator<RepoHandle<T>>) : ListIterator<T> {
        override fun hasNext(): Boolean = iterator.hasNext()
        override fun next(): T = iterator.next().value
        override fun nextIndex(): Int = iterator.nextIndex()
        override fun hasPrevious(): Boolean = iterator.hasPrevious()
        override fun previous(): T = iterator.previous().value
        override fun previousIndex(): Int = iterator.previousIndex()
    }
}

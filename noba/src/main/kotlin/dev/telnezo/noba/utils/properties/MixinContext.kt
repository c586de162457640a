package dev.telnezo.noba.utils.properties

/** A value set around a call on this thread, for the mixins it runs to read. */
class MixinContext<T : Any> {
    private val value = ThreadLocal<T>()

    fun set(value: T) = this.value.set(value)
    fun clear() = value.remove()
    /**
     * Per thread: other threads see no value. Without clear(), the value stays for this thread's
     * later calls.
     */
    fun hasValue(): Boolean = value.get() != null
    fun getOrDefault(default: T): T = value.get() ?: default
}

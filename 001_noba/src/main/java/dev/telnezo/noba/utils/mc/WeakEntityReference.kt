package dev.telnezo.noba.utils.mc

import dev.telnezo.noba.utils.properties.weakRef
import net.minecraft.class_1297
import java.util.UUID

/** Reference to an entity ([class_1297]), held weakly to allow the listed entity to be garbage collected */
class WeakEntityReference<T : class_1297>(private val uuid: UUID) {
    private var entity: T? by weakRef()

    constructor(entity: T) : this(entity.method_5667()) {
        this.entity = entity
    }

    /**
     * Return the entity from a weak reference, and tries to retrieve it by the UUID if it has been GCed or removed,
     * or `null` if the entity is no longer available for any reason.
     */
    fun get(): T? {
        val entity = entity
        // A cached entity is returned only if method_31481 is false; otherwise it falls back to a
        // lookup by uuid.
        if (entity != null && !entity.method_31481()) return entity

        // The cast is unchecked, so whatever has this uuid is taken as T.
        @Suppress("UNCHECKED_CAST")
        val newEntity = Client.level?.method_66347(uuid) as T? ?: return null
        // Re-caches the found entity so the next call skips the lookup.
        this.entity = newEntity
        return newEntity
    }
}

/*
 * Reads a file into a class_2487 via class_2507.method_30613 and hands it to decode. Writes by
 * passing encode's result to class_2507.method_30614. Subclasses supply only the two conversions.
 */
package dev.telnezo.noba.storage.backend.nbt

import dev.telnezo.noba.storage.StorageBackend

import java.io.File

import net.minecraft.class_2487
import net.minecraft.class_2505
import net.minecraft.class_2507

abstract class AbstractNbtStorageBackend<T> : StorageBackend<T> {
    override fun load(file: File): T {
        val tag = class_2507.method_30613(file.toPath(), class_2505.method_53898())
        return decode(tag)
    }

    override fun save(file: File, value: T) {
        class_2507.method_30614(encode(value), file.toPath())
    }

    protected abstract fun encode(value: T): class_2487

    protected abstract fun decode(value: class_2487): T
}

/*
 * Converts values to and from class_2487 with a Codec, through CodecUtils in the NBT format.
 */
package dev.telnezo.noba.storage.backend.nbt

import com.mojang.serialization.Codec

import dev.telnezo.noba.utils.mc.CodecUtils

import net.minecraft.class_2487

class NbtCodecStorageBackend<T>(val codec: Codec<T>) : AbstractNbtStorageBackend<T>() {
    /**
     * Throws ClassCastException unless the codec encodes to a class_2487.
     */
    override fun encode(value: T): class_2487 = CodecUtils.encodeTo(CodecUtils.NBT, codec, value) as class_2487

    override fun decode(value: class_2487): T = CodecUtils.decodeFrom(CodecUtils.NBT, codec, value)
}

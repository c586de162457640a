/*
 * Holds 27 fixed slots, each empty or a named container of item stacks, and converts them to and
 * from a serialized map. Slots are read and replaced in place through index operators.
 * STORAGE_CODEC writes each filled slot under its index as a string key, using CONTAINER_CODEC for
 * the name and item list. Decoding rebuilds a fresh 27-slot array from those keys.
 */
package dev.telnezo.noba.features.inventory

import com.mojang.datafixers.util.Pair
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import dev.telnezo.noba.utils.items.ItemUtils
import net.minecraft.class_1799

data class Storage(
    val storage: Array<Container?> = arrayOfNulls(27),
) {
    operator fun get(index: Int): Container? = storage[index]

    operator fun set(index: Int, value: Container?) {
        storage[index] = value
    }

    // Compare by array contents rather than by array identity
    override fun equals(other: Any?): Boolean =
        this === other || (other is Storage && other.storage.contentEquals(storage))

    override fun hashCode(): Int = storage.contentHashCode()

    data class Container(
        val name: String,
        val items: List<class_1799>,
    )

    companion object {
        private val CONTAINER_CODEC: Codec<Container> = RecordCodecBuilder.create {
            it.group(
                Codec.STRING.fieldOf("Name").forGetter(Container::name),
                ItemUtils.ITEM_STACK_CODEC.listOf().fieldOf("Items").forGetter(Container::items),
            ).apply(it, ::Container)
        }

        // Encoded as a map keyed by slot index, with empty slots left out
        val STORAGE_CODEC: Codec<Storage> = object : Codec<Storage> {
            override fun <T> encode(
                input: Storage,
                ops: DynamicOps<T>,
                prefix: T
            ): DataResult<T> {
                val slots = buildMap {
                    input.storage.forEachIndexed { index, value ->
                        val encoded = CONTAINER_CODEC.encodeStart(ops, value ?: return@forEachIndexed)
                        // A failed container encoding returns at once from encode, so later slots
                        // are not tried and no partial map is produced.
                        if (encoded.isError) return encoded

                        // Slot 4 is stored under the key "4", which decode parses back with toInt.
                        put(ops.createString(index.toString()), encoded.orThrow)
                    }
                }

                // A storage with every slot empty encodes to an empty map.
                return DataResult.success(ops.createMap(slots))
            }

            override fun <T> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<Storage, T>> {
                val array = arrayOfNulls<Container>(27)
                // Slots whose keys are absent from the map stay null.
                ops.getMapValues(input).orThrow.forEachOrdered { pair ->
                    val index = ops.getStringValue(pair.first).orThrow.toInt()
                    array[index] = CONTAINER_CODEC.decode(ops, pair.second).orThrow.first
                }

                // The whole input is given back as the second value of the pair.
                return DataResult.success(Pair.of(Storage(array), input))
            }
        }
    }
}

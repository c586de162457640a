// Stand-in for Minecraft's NBT tags (plain): compound, list, string and number (int, long, double) tags, written and read in NBT's binary form.
package net.minecraft.nbt

import java.io.DataInput
import java.io.DataOutput
import java.io.IOException

sealed interface Tag {
    val id: Int

    fun write(output: DataOutput)

    companion object {
        // Only these six types are read; the game also reads byte, short, float, end and array
        // tags, which throw IOException here.
        fun read(id: Int, input: DataInput): Tag = when(id) {
            StringTag.ID -> StringTag(input.readUTF())
            CompoundTag.ID -> CompoundTag.read(input)
            ListTag.ID -> ListTag.read(input)
            IntTag.ID -> IntTag(input.readInt())
            LongTag.ID -> LongTag(input.readLong())
            DoubleTag.ID -> DoubleTag(input.readDouble())
            else -> throw IOException("Unknown tag type $id")
        }
    }
}

data class StringTag(val value: String) : Tag {
    override val id get() = ID

    override fun write(output: DataOutput) = output.writeUTF(value)

    companion object {
        const val ID = 8
    }
}

sealed class NumericTag(val value: Number) : Tag {
    override fun equals(other: Any?) = other is NumericTag && other.id == id && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = value.toString()
}

class IntTag(value: Int) : NumericTag(value) {
    override val id get() = ID
    override fun write(output: DataOutput) = output.writeInt(value.toInt())
    companion object { const val ID = 3 }
}

class LongTag(value: Long) : NumericTag(value) {
    override val id get() = ID
    override fun write(output: DataOutput) = output.writeLong(value.toLong())
    companion object { const val ID = 4 }
}

class DoubleTag(value: Double) : NumericTag(value) {
    override val id get() = ID
    override fun write(output: DataOutput) = output.writeDouble(value.toDouble())
    companion object { const val ID = 6 }
}

class CompoundTag : Tag {
    private val tags = LinkedHashMap<String, Tag>()

    override val id get() = ID

    fun put(key: String, tag: Tag): Tag? = tags.put(key, tag)
    fun get(key: String): Tag? = tags[key]
    fun keySet(): Set<String> = tags.keys

    fun putString(key: String, value: String) {
        tags[key] = StringTag(value)
    }

    fun getStringOr(key: String, default: String): String = (tags[key] as? StringTag)?.value ?: default
    fun getIntOr(key: String, default: Int): Int = (tags[key] as? NumericTag)?.value?.toInt() ?: default
    fun getLongOr(key: String, default: Long): Long = (tags[key] as? NumericTag)?.value?.toLong() ?: default
    fun getDoubleOr(key: String, default: Double): Double = (tags[key] as? NumericTag)?.value?.toDouble() ?: default
    fun getCompoundOrEmpty(key: String): CompoundTag = tags[key] as? CompoundTag ?: CompoundTag()
    fun contains(key: String) = key in tags
    /**
     * Unlike the game's copy, which copies every nested tag, this one copies only nested compounds
     * and shares all other tags, list tags included.
     */
    fun copy(): CompoundTag = CompoundTag().also { copy -> tags.forEach { (k, v) -> copy.tags[k] = if(v is CompoundTag) v.copy() else v } }

    /** Named entries, closed by an end tag (type 0). */
    override fun write(output: DataOutput) {
        for((key, tag) in tags) {
            output.writeByte(tag.id)
            output.writeUTF(key)
            tag.write(output)
        }
        output.writeByte(0)
    }

    override fun equals(other: Any?) = other is CompoundTag && other.tags == tags
    override fun hashCode() = tags.hashCode()
    override fun toString() = tags.toString()

    companion object {
        const val ID = 10

        fun read(input: DataInput): CompoundTag = CompoundTag().apply {
            while(true) {
                val type = input.readUnsignedByte()
                if(type == 0) break
                val key = input.readUTF()
                tags[key] = Tag.read(type, input)
            }
        }
    }
}

/** A list of tags of one type, written as the element type, the count, then the elements. */
class ListTag(val items: List<Tag>) : Tag {
    override val id get() = ID

    override fun write(output: DataOutput) {
        output.writeByte(items.firstOrNull()?.id ?: 0)
        output.writeInt(items.size)
        items.forEach { it.write(output) }
    }

    override fun equals(other: Any?) = other is ListTag && other.items == items
    override fun hashCode() = items.hashCode()
    override fun toString() = items.toString()

    companion object {
        const val ID = 9

        fun read(input: DataInput): ListTag {
            val type = input.readUnsignedByte()
            return ListTag(List(input.readInt()) { Tag.read(type, input) })
        }
    }
}

// Stand-in for Minecraft's NBT tags (plain): compound and string tags, written and read in NBT's binary form.
package net.minecraft.nbt

import java.io.DataInput
import java.io.DataOutput
import java.io.IOException

sealed interface Tag {
    val id: Int

    fun write(output: DataOutput)

    companion object {
        fun read(id: Int, input: DataInput): Tag = when(id) {
            StringTag.ID -> StringTag(input.readUTF())
            CompoundTag.ID -> CompoundTag.read(input)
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

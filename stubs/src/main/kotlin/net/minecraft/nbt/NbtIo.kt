// Stand-in for Minecraft's NbtIo and NbtAccounter: gzip-compressed NBT files holding one unnamed root compound.
package net.minecraft.nbt

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.nio.file.Path
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.io.path.inputStream
import kotlin.io.path.outputStream

/** The byte quota a read may use; the plain stand-in does not count. */
class NbtAccounter(val quota: Long) {
    companion object {
        @JvmStatic
        fun unlimitedHeap() = NbtAccounter(Long.MAX_VALUE)

        @JvmStatic
        fun method_53898() = unlimitedHeap()
    }
}

object NbtIo {
    /**
     * The accounter is ignored, so reads have no size limit, unlike the game's reader, which
     * charges bytes against it and fails past the quota.
     */
    @JvmStatic
    fun readCompressed(path: Path, accounter: NbtAccounter): CompoundTag =
        DataInputStream(GZIPInputStream(path.inputStream()).buffered()).use { input ->
            if(input.readUnsignedByte() != CompoundTag.ID) throw IOException("Root tag must be a named CompoundTag")
            input.readUTF()
            CompoundTag.read(input)
        }

    @JvmStatic
    fun writeCompressed(tag: CompoundTag, path: Path) =
        DataOutputStream(GZIPOutputStream(path.outputStream()).buffered()).use { output ->
            output.writeByte(CompoundTag.ID)
            output.writeUTF("")
            tag.write(output)
        }

    @JvmStatic
    fun method_30613(path: Path, accounter: NbtAccounter) = readCompressed(path, accounter)

    @JvmStatic
    fun method_30614(tag: CompoundTag, path: Path) = writeCompressed(tag, path)
}

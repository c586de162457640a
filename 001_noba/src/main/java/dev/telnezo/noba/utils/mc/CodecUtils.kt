/*
 * Builds registry-aware DynamicOps for Gson JSON, kotlinx JSON and NBT, and decodes or encodes
 * values with Mojang codecs through them. The ops are getters, so each access rebuilds them
 * against the registries active at that moment.
 */
package dev.telnezo.noba.utils.mc

import com.google.gson.JsonElement
import com.mojang.serialization.Codec
import com.mojang.serialization.DynamicOps
import com.mojang.serialization.JsonOps
import dev.telnezo.noba.utils.mc.codecs.KtJsonOps
import net.minecraft.core.HolderLookup
import net.minecraft.data.registries.VanillaRegistries
import net.minecraft.nbt.NbtOps
import net.minecraft.nbt.Tag
import net.minecraft.resources.RegistryOps

object CodecUtils {
    // Registries of the current connection, or the vanilla ones when not connected
    @Suppress("RemoveRedundantQualifierName")
    private val ACTIVE_REGISTRY_LOOKUP: HolderLookup.Provider
        get() {
            return Client.connection?.registryAccess() ?: VanillaRegistries.createLookup()
        }

    /**
     * Wraps the active lookup in LenientHolderLookupWrapper before creating RegistryOps over this
     * ops instance.
     */
    fun <T> DynamicOps<T>.withRegistryAccess(): RegistryOps<T> {
        @Suppress("RemoveRedundantQualifierName")
        return RegistryOps.create(this, LenientHolderLookupWrapper(ACTIVE_REGISTRY_LOOKUP))
    }

    val JSON: DynamicOps<JsonElement> get() = JsonOps.INSTANCE.withRegistryAccess()

    /**
     * Uses the receiver's registries rather than the active ones.
     */
    fun HolderLookup.Provider.getJsonOps(): DynamicOps<JsonElement> {
        @Suppress("RemoveRedundantQualifierName")
        return RegistryOps.create(JsonOps.INSTANCE, LenientHolderLookupWrapper(this))
    }

    val KT_JSON: DynamicOps<kotlinx.serialization.json.JsonElement> get() = KtJsonOps.withRegistryAccess()
    val NBT: DynamicOps<Tag> get() = NbtOps.INSTANCE.withRegistryAccess()

    fun <O, T> decodeFrom(ops: DynamicOps<O>, codec: Codec<T>, value: O): T {
        // getOrThrow raises on a decode error; first keeps the decoded value and drops the
        // leftover input.
        return codec.decode(ops, value).getOrThrow().first
    }

    fun <O, T> encodeTo(ops: DynamicOps<O>, codec: Codec<T>, value: T): O {
        // Builds its serialization context from the active lookup directly, without the lenient
        // wrapper that withRegistryAccess adds.
        return codec.encodeStart(ACTIVE_REGISTRY_LOOKUP.createSerializationContext(ops), value).getOrThrow()
    }

    fun <T> encodeToJson(codec: Codec<T>, value: T): JsonElement {
        return encodeTo(JSON, codec, value)
    }
}

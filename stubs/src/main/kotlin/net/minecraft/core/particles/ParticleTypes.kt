// Stand-ins for particle types (names only).
package net.minecraft.core.particles

import net.minecraft.resources.Identifier

open class ParticleType<T>(val id: Identifier) {
    override fun toString() = id.toString()
}

object ParticleTypes {
    private val byId = LinkedHashMap<String, ParticleType<*>>()
    private fun type(path: String) = ParticleType<Any>(Identifier.withDefaultNamespace(path)).also { byId[path] = it }

    @JvmField val CRIT = type("crit")
    @JvmField val FLAME = type("flame")
    @JvmField val HEART = type("heart")

    /** The particle type with this id; ids the stand-in does not list get a type of their own. */
    fun byName(path: String): ParticleType<*> = byId[path.removePrefix("minecraft:")] ?: type(path.removePrefix("minecraft:"))
}

// Stand-in for Fabric Loader's API: the loaded mods (read by the host from fabric.mod.json files) and the game folders.
package net.fabricmc.loader.api

import java.nio.file.Path
import java.nio.file.Paths
import java.util.Optional

interface Version : Comparable<Version> {
    val friendlyString: String

    companion object {
        @JvmStatic
        fun parse(string: String): Version = SemanticVersion(string)
    }
}

/** Compares dot-separated numbers; a pre-release suffix after '-' sorts before the release. */
class SemanticVersion(override val friendlyString: String) : Version {
    /**
     * Parts that are not numbers count as 0 here; Fabric Loader would not parse such a string as a
     * semantic version.
     */
    private val parts = friendlyString.substringBefore('-').substringBefore('+').split('.').map { it.toIntOrNull() ?: 0 }
    private val pre = friendlyString.substringBefore('+').substringAfter('-', "")

    override fun compareTo(other: Version): Int {
        val o = other as? SemanticVersion ?: return friendlyString.compareTo(other.friendlyString)
        for(i in 0 until maxOf(parts.size, o.parts.size)) {
            val c = parts.getOrElse(i) { 0 }.compareTo(o.parts.getOrElse(i) { 0 })
            if(c != 0) return c
        }
        // Pre-release suffixes compare as whole strings here, so "beta.10" sorts before "beta.2";
        // Fabric Loader compares dot-separated parts, numeric ones as numbers.
        return when {
            pre == o.pre -> 0
            pre.isEmpty() -> 1
            o.pre.isEmpty() -> -1
            else -> pre.compareTo(o.pre)
        }
    }

    override fun equals(other: Any?) = other is Version && compareTo(other) == 0
    override fun hashCode() = friendlyString.hashCode()
    override fun toString() = friendlyString
}

class ModMetadata(val id: String, val name: String, val version: Version)

class ModContainer(val metadata: ModMetadata)

class FabricLoader private constructor() {
    val mods = LinkedHashMap<String, ModContainer>()

    /** The game folder: the `noba.gameDir` system property, else `run/` under the working directory. */
    val gameDir: Path get() = Paths.get(System.getProperty("noba.gameDir", "run")).toAbsolutePath()
    val configDir: Path get() = gameDir.resolve("config")
    val isDevelopmentEnvironment: Boolean get() = System.getProperty("fabric.development") == "true"

    fun getModContainer(id: String): Optional<ModContainer> = Optional.ofNullable(mods[id])
    fun isModLoaded(id: String): Boolean = id in mods
    val allMods: Collection<ModContainer> get() = mods.values

    companion object {
        private val INSTANCE = FabricLoader().apply {
            mods["minecraft"] = ModContainer(ModMetadata("minecraft", "Minecraft", SemanticVersion("1.21.11")))
        }

        @JvmStatic
        fun getInstance(): FabricLoader = INSTANCE
    }
}

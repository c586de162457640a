package dev.telnezo.noba.core.updates

import com.google.gson.JsonElement
import moe.nea.libautoupdate.CurrentVersion
import net.fabricmc.loader.api.Version

/** The running mod's version, compared as a Fabric version. */
class FabricCurrentVersion(private val version: Version) : CurrentVersion {
    override fun display(): String = version.friendlyString

    /**
     * Version.parse throws VersionParsingException on text that Fabric cannot parse as a version.
     */
    override fun isOlderThan(element: JsonElement): Boolean = version < Version.parse(element.asString)
}

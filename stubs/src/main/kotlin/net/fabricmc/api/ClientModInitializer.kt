// Stand-in for Fabric Loader's client entrypoint interface.
package net.fabricmc.api

fun interface ClientModInitializer {
    fun onInitializeClient()
}

// Stand-ins for the client's world and its server connection (plain: state only).
package net.minecraft.client.multiplayer

import net.minecraft.world.level.Level

class ClientLevel : Level()

class ClientPacketListener

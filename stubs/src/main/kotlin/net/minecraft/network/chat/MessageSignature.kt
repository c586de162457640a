// Stand-in for a signed chat message's signature (plain bytes).
package net.minecraft.network.chat

class MessageSignature(val bytes: ByteArray)

// Intermediary names of the command stand-ins (net.minecraft.commands, net.minecraft.util).
package net.minecraft

typealias class_2172 = net.minecraft.commands.SharedSuggestionProvider
typealias class_3542 = net.minecraft.util.StringRepresentable

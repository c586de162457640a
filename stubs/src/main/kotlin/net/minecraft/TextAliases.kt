// Intermediary names of Minecraft's text and chat classes (stand-ins under their Mojang names).
package net.minecraft

typealias class_124 = ChatFormatting
typealias class_2561 = net.minecraft.network.chat.Component
typealias class_5250 = net.minecraft.network.chat.MutableComponent
typealias class_2583 = net.minecraft.network.chat.Style
typealias class_5251 = net.minecraft.network.chat.TextColor
typealias class_2558 = net.minecraft.network.chat.ClickEvent
typealias class_2568 = net.minecraft.network.chat.HoverEvent
typealias class_2564 = net.minecraft.network.chat.ComponentUtils
typealias class_5244 = net.minecraft.network.chat.CommonComponents
typealias class_5348 = net.minecraft.network.chat.FormattedText
typealias class_7417 = net.minecraft.network.chat.ComponentContents
typealias class_8828 = net.minecraft.network.chat.PlainTextContents
typealias class_2588 = net.minecraft.network.chat.TranslatableContents
typealias class_1074 = net.minecraft.client.resources.language.I18n
typealias class_9848 = net.minecraft.util.ARGB
typealias class_8824 = net.minecraft.network.chat.ComponentSerialization

// Intermediary names of the GUI stand-ins (screens, widgets, layouts, draw context, cursors, math).
package net.minecraft

typealias class_332 = net.minecraft.client.gui.GuiGraphicsExtractor
typealias class_339 = net.minecraft.client.gui.components.AbstractWidget
typealias class_437 = net.minecraft.client.gui.screens.Screen
typealias class_310 = net.minecraft.client.Minecraft
typealias class_4185 = net.minecraft.client.gui.components.Button
typealias class_407 = net.minecraft.client.gui.screens.ConfirmLinkScreen
typealias class_7843 = net.minecraft.client.gui.layouts.FrameLayout
typealias class_7845 = net.minecraft.client.gui.layouts.GridLayout
typealias class_11875 = com.mojang.blaze3d.platform.cursor.CursorType
typealias class_11876 = com.mojang.blaze3d.platform.cursor.CursorTypes
typealias class_3532 = net.minecraft.util.Mth
typealias class_1799 = net.minecraft.world.item.ItemStack

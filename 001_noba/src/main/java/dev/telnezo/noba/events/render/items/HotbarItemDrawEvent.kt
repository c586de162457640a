/*
 * Item draw event for a hotbar stack passed in directly, with no slot.
 */
package dev.telnezo.noba.events.render.items

import net.minecraft.world.item.ItemStack

class HotbarItemDrawEvent(override val stack: ItemStack) : ItemDrawEvent()

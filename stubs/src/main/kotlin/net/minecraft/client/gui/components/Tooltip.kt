// Stand-in for a widget tooltip.
package net.minecraft.client.gui.components

import net.minecraft.network.chat.Component

class Tooltip(val message: Component)

// Stand-in for Lattice's widget function: makes an option's widget for the config screen, with the stock ones
// (a text label, a text field, a button that runs an action). Java, as Lattice's is: the font may be null.
package com.moulberry.lattice;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface WidgetFunction {
    AbstractWidget createWidget(Font font, Component title, Component description, int width);

    static WidgetFunction string(int maxRows, boolean centered) {
        return (font, title, description, width) -> new StringWidget(width, 10 * Math.min(maxRows, 1), title);
    }

    static WidgetFunction editBox(Supplier<String> getter, Consumer<String> setter, int maxLength) {
        return (font, title, description, width) -> {
            EditBox box = new EditBox(font, width, 20, title);
            box.setMaxLength(maxLength);
            box.setValue(getter.get());
            box.setResponder(setter);
            return box;
        };
    }

    static WidgetFunction runnableButton(Runnable runnable) {
        return (font, title, description, width) -> Button.builder(title, button -> runnable.run()).width(width).build();
    }
}

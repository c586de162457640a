// Stand-in for a GUI screen (plain): its title, size, widgets and lifecycle (init, tick, keys, close), drawing
// into the recording GuiGraphicsExtractor. Written in Java, as the game's is, so that Kotlin subclasses may declare
// their own `title` while callers read `screen.title`.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    public Font font;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }
    public List<GuiEventListener> children() { return children; }
    public GuiEventListener getFocused() { return focused; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        renderables.clear();
        focused = null;
        field_22787 = minecraft;
        field_22789 = width;
        field_22790 = height;
        method_25426();
        net.fabricmc.fabric.api.client.screen.v1.ScreenEvents.AFTER_INIT.invoker().afterInit(minecraft, this, width, height);
    }

    protected void init() {}
    public void tick() {}
    public void removed() {}

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    protected <T extends GuiEventListener> T addWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        extractBackground(graphics, mouseX, mouseY, delta);
        for(Renderable renderable : renderables) renderable.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {}

    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        for(GuiEventListener child : new ArrayList<>(children)) {
            if(child.mouseClicked(click, doubled)) {
                setFocused(child);
                return true;
            }
        }
        setFocused(null);
        return false;
    }

    public void setFocused(GuiEventListener child) {
        if(focused != null && focused != child) focused.setFocused(false);
        focused = child;
        if(child != null) child.setFocused(true);
    }

    /**
     * Here the focused child sees each key first, so a child that consumes Escape keeps the screen
     * open; the game's Screen checks Escape before its children, and also moves focus on Tab and
     * arrow keys, which this stub does not.
     */
    public boolean keyPressed(KeyEvent input) {
        if(focused != null && focused.keyPressed(input)) return true;
        if(input.getKey() == 256 && shouldCloseOnEsc()) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean charTyped(CharacterEvent input) {
        return focused != null && focused.charTyped(input);
    }

    public boolean shouldCloseOnEsc() { return true; }
    public void onClose() { minecraft.setScreen(null); }

    // intermediary names: the game calls these, which run the Mojang-named members by default
    protected void method_25426() { init(); }
    public void method_25394(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) { extractRenderState(graphics, mouseX, mouseY, delta); }
    public void method_25419() { onClose(); }
    protected <T extends GuiEventListener & Renderable> T method_37063(T widget) { return addRenderableWidget(widget); }
    protected Minecraft field_22787;
    protected int field_22789;
    protected int field_22790;
}

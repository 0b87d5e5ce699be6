package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;

/** Stand-in for Minecraft's Screen: its width and the widgets it holds, rebuilt on each init. */
public class Screen {
    public int width;
    private final List<GuiEventListener> children = new ArrayList<>();

    /** As Minecraft does when it opens or resizes a screen. */
    public final void init(int width) {
        this.width = width;
        children.clear();
        init();
    }

    protected void init() {
    }

    public List<GuiEventListener> children() {
        return children;
    }

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T extends GuiEventListener> T addWidget(T widget) {
        children.add(widget);
        return widget;
    }
}

package net.minecraft.client.gui;

/** Stand-in for Minecraft's GuiGraphics; nothing is drawn in the stand-in host. */
public class GuiGraphics {
}

package net.minecraft.world.item;

/** Stand-in for Minecraft's TooltipFlag; the mod reads nothing from it. */
public interface TooltipFlag {
}

package net.minecraft.world.entity;

/** Stand-in for Minecraft's LivingEntity: a plain entity a player can right-click. */
public class LivingEntity {
}

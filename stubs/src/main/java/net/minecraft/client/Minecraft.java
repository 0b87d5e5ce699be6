package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's client: the one instance, and its player (null outside a world). */
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}

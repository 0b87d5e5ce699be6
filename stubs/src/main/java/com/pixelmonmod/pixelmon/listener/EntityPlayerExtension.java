package com.pixelmonmod.pixelmon.listener;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Pixelmon's player data: the mega item each player has. */
public final class EntityPlayerExtension {
    private static final Map<Player, MegaItem> MEGA_ITEMS = new WeakHashMap<>();

    private EntityPlayerExtension() {
    }

    public static MegaItem getPlayerMegaItem(Player player) {
        return MEGA_ITEMS.getOrDefault(player, MegaItem.NONE);
    }

    public static void setPlayerMegaItem(Player player, MegaItem item) {
        MEGA_ITEMS.put(player, item);
    }

    public enum MegaItem {
        NONE,
        MEGA_RING;

        public boolean canMega() {
            return this != NONE;
        }
    }
}

package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player: its level, its id, and the last action-bar message it was shown. */
public class Player extends LivingEntity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Component shownMessage;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        shownMessage = message;
    }

    public Component getShownMessage() {
        return shownMessage;
    }
}

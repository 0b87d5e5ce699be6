package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;

/** Stand-in for Minecraft's registry keys; here a key is the registry itself. */
public final class Registries {
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = BuiltInRegistries.CREATIVE_MODE_TAB;

    private Registries() {
    }
}

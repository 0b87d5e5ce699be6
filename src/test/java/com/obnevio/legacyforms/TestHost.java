package com.obnevio.legacyforms;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads the mod once for the whole test run, as NeoForge does: a mod bus, the mod's constructor on
 * it, then the registry event. The registers are static, so a second load would find them filled.
 */
public final class TestHost
{
    private static boolean loaded;

    private TestHost()
    {
    }

    public static synchronized void load()
    {
        if (!loaded)
        {
            IEventBus modBus = BusBuilder.builder().build();
            new LegacyFormsMod(modBus);
            modBus.post(new RegisterEvent());
            loaded = true;
        }
    }
}

/*
 * A client-only game-bus listener that forwards every screen's post-init and post-render events to
 * MegaUiBridge.
 */
package com.obnevio.legacyforms.client;

import com.obnevio.legacyforms.LegacyFormsMod;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = LegacyFormsMod.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public final class LegacyMegaClientEvents
{
    private LegacyMegaClientEvents()
    {
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event)
    {
        MegaUiBridge.onScreenInit(event);
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event)
    {
        // This fires after the screen has drawn, so anything MegaUiBridge draws with these
        // graphics lands on top.
        MegaUiBridge.onScreenRender(event.getScreen(), event.getGuiGraphics());
    }
}

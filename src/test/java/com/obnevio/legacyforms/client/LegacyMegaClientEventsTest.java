/*
 * Posts screen init and render events to a game bus on which LegacyMegaClientEvents is registered,
 * while a Clefable holding one of the mod's stones is the battle's only Pokemon. A stone that
 * pairs with Clefable but is refused by Pixelmon's own check gets one MEGA button, at fixed
 * bounds, which arms mega evolution. A stone that does not pair, or a player without a mega ring,
 * gets Pixelmon's own button switched off and no MEGA button. Once mega has been used, no button
 * is added and an earlier button's press changes nothing. A natively eligible Pokemon gets a MEGA
 * button only after its own is hidden, and other screens are left alone.
 */
package com.obnevio.legacyforms.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.legacyforms.TestHost;
import com.pixelmonmod.pixelmon.api.pokemon.Species;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattlePokemon;
import com.pixelmonmod.pixelmon.client.gui.battles.battlescreens.ChooseAttack;
import com.pixelmonmod.pixelmon.listener.EntityPlayerExtension;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ScreenEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LegacyMegaClientEventsTest
{
    /**
     * The bus is static and LegacyMegaClientEvents is registered once in the static block, so
     * every test posts to the same listeners.
     */
    private static final IEventBus GAME_BUS = BusBuilder.builder().build();

    static
    {
        GAME_BUS.register(LegacyMegaClientEvents.class);
    }

    private final Player player = new Player(new Level(true));
    private final ClientBattleManager bm = new ClientBattleManager();

    @BeforeEach
    void joinBattleWithAMegaRing()
    {
        TestHost.load();
        // Each test instance builds a new player, so it is installed as Minecraft's player, with a
        // mega ring and mega allowed, before any screen opens.
        Minecraft.getInstance().player = player;
        EntityPlayerExtension.setPlayerMegaItem(player, EntityPlayerExtension.MegaItem.MEGA_RING);
        bm.megaAllowed = true;
    }

    private ClientBattlePokemon clefableHolding(String stone)
    {
        ItemStack held = new ItemStack(BuiltInRegistries.ITEM.get("legacyforms:" + stone));
        ClientBattlePokemon clefable = new ClientBattlePokemon(new Species("Clefable"), held);
        // A one-element array makes this Clefable the only Pokemon the battle displays.
        bm.displayedOurPokemon = new ClientBattlePokemon[] {clefable};
        return clefable;
    }

    private ChooseAttack open()
    {
        ChooseAttack screen = new ChooseAttack(bm);
        // init runs before Init.Post is posted, as in the game, so the screen's own widgets, the
        // evo button among them, exist when the listener looks at them.
        screen.init(320);
        GAME_BUS.post(new ScreenEvent.Init.Post(screen));
        return screen;
    }

    private static void render(Screen screen)
    {
        GAME_BUS.post(new ScreenEvent.Render.Post(screen, new GuiGraphics()));
    }

    private static List<Button> megaButtons(Screen screen)
    {
        return screen.children().stream()
                .filter(widget -> widget instanceof Button button && button.getMessage().getString().equals("MEGA"))
                .map(Button.class::cast)
                .toList();
    }

    private static Button evoButton(Screen screen)
    {
        return (Button) screen.children().stream().filter(ChooseAttack.EvoButton.class::isInstance).findFirst().orElseThrow();
    }

    @Test
    void aPairedStoneTheNativeCheckRefusesGetsOneMegaButtonThatArmsMegaEvolution()
    {
        ClientBattlePokemon clefable = clefableHolding("clefablite");
        ChooseAttack screen = open();
        // Init alone adds one button; the two renders that follow must not add a second, which the
        // recount checks.
        assertEquals(1, megaButtons(screen).size());
        render(screen);
        render(screen);

        List<Button> mega = megaButtons(screen);
        assertEquals(1, mega.size());
        Button button = mega.get(0);
        // These are the bounds that RuntimeReflect.accepts matches to bounds(int, int, int, int).
        assertEquals(List.of(8, 52, 88, 20), List.of(button.getX(), button.getY(), button.getWidth(), button.getHeight()));
        button.onPress();
        assertTrue(bm.megaEvolving);
        // Unlike the native path checked later, this press records Clefable's own UUID in
        // megaEvolution.
        assertEquals(clefable.pokemonUUID, bm.megaEvolution);
    }

    @Test
    void withoutAMegaRingOrWithAStoneThatDoesNotPairTheNativeButtonIsSwitchedOff()
    {
        // Victreebelite does not pair with Clefable, and the ring is removed before the second
        // screen opens with a pairing stone, so each screen fails a different condition.
        clefableHolding("victreebelite");
        ChooseAttack mismatched = open();
        EntityPlayerExtension.setPlayerMegaItem(player, EntityPlayerExtension.MegaItem.NONE);
        clefableHolding("clefablite");
        ChooseAttack noRing = open();

        for (ChooseAttack screen : List.of(mismatched, noRing))
        {
            assertFalse(evoButton(screen).active);
            assertFalse(evoButton(screen).visible);
            assertEquals(List.of(), megaButtons(screen));
        }
    }

    @Test
    void onceMegaIsUsedNoButtonIsAddedAndALeftOverPressChangesNothing()
    {
        clefableHolding("clefablite");
        // This button is taken while mega is unused; the random UUID then stands for a mega
        // already used in this battle.
        Button leftOver = megaButtons(open()).get(0);
        UUID used = UUID.randomUUID();
        bm.megaEvolution = used;

        assertEquals(List.of(), megaButtons(open()));
        leftOver.onPress();
        assertEquals(used, bm.megaEvolution);
        assertFalse(bm.megaEvolving);
    }

    @Test
    void aNativeEligiblePokemonGetsAMegaButtonOnlyWhenItsOwnIsHiddenAndItArmsThroughTheNativeClick()
    {
        ClientBattlePokemon clefable = clefableHolding("clefablite");
        // megaReady marks Clefable as natively eligible, so Pixelmon's own button stays in charge
        // and init adds no MEGA button.
        bm.megaReady.add(clefable.pokemonUUID);
        ChooseAttack screen = open();
        assertEquals(List.of(), megaButtons(screen));

        // Hiding the native button and then rendering is enough to add the MEGA button, so render
        // adds buttons as well as init.
        evoButton(screen).visible = false;
        render(screen);
        megaButtons(screen).get(0).onPress();
        // Pixelmon's own click arms mega evolution and leaves megaEvolution for the chosen move.
        assertTrue(bm.megaEvolving);
        assertNull(bm.megaEvolution);
    }

    @Test
    void otherScreensAreLeftAloneAndOnInitAddsTheButtonAsInitPostDoes()
    {
        clefableHolding("clefablite");
        Screen inventory = new Screen();
        inventory.init(320);
        // A plain Screen is not a battle screen, so neither event adds a widget to it.
        GAME_BUS.post(new ScreenEvent.Init.Post(inventory));
        render(inventory);
        assertEquals(List.of(), inventory.children());

        ChooseAttack screen = new ChooseAttack(bm);
        screen.init(320);
        // Calling the bridge's onInit directly must give the same single button that posting
        // Init.Post gives.
        MegaUiBridge.onInit(new ScreenEvent.Init.Post(screen));
        assertEquals(1, megaButtons(screen).size());
    }
}

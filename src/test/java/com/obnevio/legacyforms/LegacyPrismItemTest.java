/*
 * Drives the Legacy Prism through its item's interactLivingEntity and records the Pixelmon's form
 * and the player's shown message after each click. Eevee's two variants trace the full cycle, and
 * Tapu Lele's single variant wraps straight back. A Pixelmon in battle, another player's, a wild
 * one and a species without variants are each refused with FAIL, and their form stays at base. A
 * client-side player gets SUCCESS with no change and no message, and a target that is not a
 * Pixelmon gets PASS.
 */
package com.obnevio.legacyforms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.Species;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class LegacyPrismItemTest
{
    /**
     * A level built with false, unlike the true one in the client test, is the side on which
     * clicks change forms and show messages.
     */
    private final Player player = new Player(new Level(false));

    private static InteractionResult rightClick(Player player, LivingEntity target)
    {
        // Loading inside the helper lets every test click without setup; TestHost.load only loads
        // on its first call, so the repeats cost nothing.
        TestHost.load();
        Item prism = LegacyFormsMod.LEGACY_PRISM.get();
        return prism.interactLivingEntity(new ItemStack(prism), player, target, InteractionHand.MAIN_HAND);
    }

    private PixelmonEntity owned(String species)
    {
        // The owner is this test's player, so the ownership check in usePrism passes.
        return new PixelmonEntity(new Pokemon(new Species(species), player.getUUID()));
    }

    @Test
    void rightClicksCycleAnOwnedPixelmonThroughItsVariantsAndBackToTheBaseForm()
    {
        PixelmonEntity eevee = owned("Eevee");
        List<String> forms = new ArrayList<>();
        // Eevee's variants are traced as indexOf plus one: -1 becomes 0 (legacy_koraidon), 0
        // becomes 1 (legacy_miraidon), and 1 becomes 2, which is past the list of two, so the base
        // form follows. The fourth click starts again at -1, which shows that the cycle restarts.
        for (int click = 0; click < 4; click++)
        {
            assertEquals(InteractionResult.SUCCESS, rightClick(player, eevee));
            // The base form is the empty string, so it shows as a bare " | " prefix in the
            // expected list.
            forms.add(eevee.getPokemon().getForm() + " | " + player.getShownMessage().getString());
        }
        assertEquals(List.of(
                "legacy_koraidon | Eevee is now in its Legacy Variant legacy_koraidon.",
                "legacy_miraidon | Eevee is now in its Legacy Variant legacy_miraidon.",
                " | Eevee is now in its base form.",
                "legacy_koraidon | Eevee is now in its Legacy Variant legacy_koraidon."), forms);

        // The species name is normalized before the look-up, and one variant wraps straight back.
        PixelmonEntity tapuLele = owned("Tapu Lele");
        rightClick(player, tapuLele);
        // A list of one variant turns -1 into 0, which gives legacy_guard.
        assertEquals("legacy_guard", tapuLele.getPokemon().getForm());
        rightClick(player, tapuLele);
        // 0 + 1 is not below the size of 1, so the second click goes back to the base form.
        assertEquals(LegacyFormsServer.BASE_FORM, tapuLele.getPokemon().getForm());
    }

    @Test
    void thePrismRefusesBattlesOtherOwnersAndSpeciesWithoutVariants()
    {
        PixelmonEntity inBattle = owned("Eevee");
        inBattle.getPokemon().setInBattle(true);
        PixelmonEntity othersEevee = new PixelmonEntity(new Pokemon(new Species("Eevee"), UUID.randomUUID()));
        // A null owner never equals the player's UUID, so the wild Eevee gets the same message as
        // another owner's.
        PixelmonEntity wildEevee = new PixelmonEntity(new Pokemon(new Species("Eevee"), null));
        // Clefable has no entry in VARIANTS_BY_SPECIES, so the lookup yields null.
        PixelmonEntity clefable = owned("Clefable");

        List<String> messages = new ArrayList<>();
        // Each target fails exactly one check, so the messages show which check in usePrism
        // refused it.
        for (PixelmonEntity target : List.of(inBattle, othersEevee, wildEevee, clefable))
        {
            assertEquals(InteractionResult.FAIL, rightClick(player, target));
            assertEquals(LegacyFormsServer.BASE_FORM, target.getPokemon().getForm());
            messages.add(player.getShownMessage().getString());
        }
        assertEquals(List.of(
                "The Legacy Prism cannot be used during battle.",
                "The Legacy Prism only works on your own Pixelmon.",
                "The Legacy Prism only works on your own Pixelmon.",
                "Clefable has no Legacy Variant."), messages);
    }

    @Test
    void theClientOnlyAnswersSuccessAndOtherTargetsGetTheDefaultBehaviour()
    {
        Player clientPlayer = new Player(new Level(true));
        PixelmonEntity eevee = new PixelmonEntity(new Pokemon(new Species("Eevee"), clientPlayer.getUUID()));
        // The client-side click still answers SUCCESS, yet the form stays at base and no message
        // is shown.
        assertEquals(InteractionResult.SUCCESS, rightClick(clientPlayer, eevee));
        assertEquals(LegacyFormsServer.BASE_FORM, eevee.getPokemon().getForm());
        assertNull(clientPlayer.getShownMessage());

        // A plain LivingEntity is not a PixelmonEntity, so the prism passes the click on instead
        // of refusing it.
        assertEquals(InteractionResult.PASS, rightClick(player, new LivingEntity()));
        assertNull(player.getShownMessage());
    }

    @Test
    void theTooltipSaysWhatThePrismDoes()
    {
        TestHost.load();
        List<Component> tooltip = new ArrayList<>();
        Item prism = LegacyFormsMod.LEGACY_PRISM.get();
        // Only the tooltip list is used here, so the other arguments are null.
        prism.appendHoverText(new ItemStack(prism), null, tooltip, null);
        assertEquals(List.of(
                "Right-click your Pixelmon to cycle its Legacy Variant.",
                "Cycles back to the base form after the final variant.",
                "Cannot be used during battle."), tooltip.stream().map(Component::getString).toList());
    }
}

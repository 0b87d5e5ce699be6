package com.obnevio.legacyforms;

import com.obnevio.legacyforms.runtime.MegaTargetCatalog;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

/**
 * The Legacy Prism's server logic. LegacyPrismItem finds this class by name and calls usePrism
 * reflectively, so the name and the signature of usePrism must not change.
 */
public final class LegacyFormsServer
{
    /**
     * Pixelmon's default form. Any form outside a species' variant list counts as the base form.
     */
    static final String BASE_FORM = "";

    private LegacyFormsServer()
    {
    }

    /**
     * Moves the player's own Pixelmon to its next Legacy Variant in VARIANTS_BY_SPECIES order, and
     * from the last variant back to the base form.
     */
    public static InteractionResult usePrism(Player player, PixelmonEntity pixelmon, InteractionHand hand)
    {
        Pokemon pokemon = pixelmon.getPokemon();
        String species = pokemon.getSpecies().getName();
        if (pokemon.isInBattle())
        {
            return refuse(player, "The Legacy Prism cannot be used during battle.");
        }
        // A wild Pixelmon has no owner, so it is refused here too.
        if (!player.getUUID().equals(pokemon.getOwnerPlayerUUID()))
        {
            return refuse(player, "The Legacy Prism only works on your own Pixelmon.");
        }
        // The map is keyed by the normalized species name, so "Tapu Lele" finds tapulele.
        List<String> variants = LegacyFormsMod.VARIANTS_BY_SPECIES.get(MegaTargetCatalog.normalize(species));
        if (variants == null)
        {
            return refuse(player, species + " has no Legacy Variant.");
        }

        // indexOf is -1 for the base form or an unlisted form, which therefore moves to the first
        // variant; after the last variant the index runs past the list and the base form follows.
        int next = variants.indexOf(pokemon.getForm()) + 1;
        String form = next < variants.size() ? variants.get(next) : BASE_FORM;
        pokemon.setForm(form);
        String shown = form.equals(BASE_FORM) ? "its base form" : "its Legacy Variant " + form;
        player.displayClientMessage(Component.literal(species + " is now in " + shown + "."), true);
        return InteractionResult.SUCCESS;
    }

    private static InteractionResult refuse(Player player, String message)
    {
        player.displayClientMessage(Component.literal(message), true);
        return InteractionResult.FAIL;
    }
}

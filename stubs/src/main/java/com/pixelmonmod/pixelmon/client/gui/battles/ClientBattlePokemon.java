package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.api.pokemon.Species;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Pixelmon's client view of one of the player's pokemon in battle. */
public class ClientBattlePokemon {
    public final UUID pokemonUUID = UUID.randomUUID();
    public final Species species;
    /** Null when it holds nothing. */
    public final ItemStack heldItem;

    public ClientBattlePokemon(Species species, ItemStack heldItem) {
        this.species = species;
        this.heldItem = heldItem;
    }
}

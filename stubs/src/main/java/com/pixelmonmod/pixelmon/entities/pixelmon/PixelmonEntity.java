package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Pixelmon's entity: a Pixelmon out in the world, and its Pokemon data. */
public class PixelmonEntity extends LivingEntity {
    private final Pokemon pokemon;

    public PixelmonEntity(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }
}

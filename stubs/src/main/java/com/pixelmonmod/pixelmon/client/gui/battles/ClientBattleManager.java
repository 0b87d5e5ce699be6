package com.pixelmonmod.pixelmon.client.gui.battles;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Stand-in for Pixelmon's client battle state: what the battle allows and what the player chose. */
public class ClientBattleManager {
    /** Whether this battle allows mega evolution at all. */
    public boolean megaAllowed;
    /** The pokemon that Pixelmon's own rules let mega-evolve. */
    public final Set<UUID> megaReady = new HashSet<>();
    public ClientBattlePokemon[] displayedOurPokemon = new ClientBattlePokemon[0];
    public int currentPokemon;
    /** Armed by the mega button; megaEvolution names the pokemon once the move is sent. */
    public boolean megaEvolving;
    public UUID megaEvolution;

    public boolean canMegaEvolve() {
        return megaAllowed;
    }

    public boolean canMegaEvolve(ClientBattlePokemon pokemon) {
        return megaAllowed && megaReady.contains(pokemon.pokemonUUID);
    }

    // The stand-in's battles have no terastallization.
    public boolean canTerastallize() {
        return false;
    }

    public boolean hasTerastalEnergy() {
        return false;
    }

    public boolean hasTeraOrbEnabled() {
        return false;
    }
}

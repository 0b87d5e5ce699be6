package com.pixelmonmod.pixelmon.api.pokemon;

import java.util.UUID;

/** Stand-in for Pixelmon's Pokemon data: species, form (the base form is ""), owner and battle state. */
public class Pokemon {
    private final Species species;
    private final UUID ownerPlayerUUID;
    private String form = "";
    private boolean inBattle;

    /** A null owner makes a wild Pokemon. */
    public Pokemon(Species species, UUID ownerPlayerUUID) {
        this.species = species;
        this.ownerPlayerUUID = ownerPlayerUUID;
    }

    public Species getSpecies() {
        return species;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public UUID getOwnerPlayerUUID() {
        return ownerPlayerUUID;
    }

    public boolean isInBattle() {
        return inBattle;
    }

    public void setInBattle(boolean inBattle) {
        this.inBattle = inBattle;
    }
}

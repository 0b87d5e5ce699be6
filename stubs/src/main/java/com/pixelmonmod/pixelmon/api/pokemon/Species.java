package com.pixelmonmod.pixelmon.api.pokemon;

/** Stand-in for Pixelmon's species: its display name. */
public final class Species {
    private final String name;

    public Species(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

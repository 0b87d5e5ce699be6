package com.pixelmonmod.pixelmon.items.heldItems;

import net.minecraft.world.item.Item;

/** Stand-in for Pixelmon's mega stone: a held item that mega-evolves one species into one form. */
public class MegaStoneItem extends Item {
    private final String species;
    private final String form;

    public MegaStoneItem(String species, String form) {
        super(new Properties().stacksTo(1));
        this.species = species;
        this.form = form;
    }

    public String getSpecies() {
        return species;
    }

    public String getForm() {
        return form;
    }
}

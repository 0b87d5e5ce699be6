package com.pixelmonmod.pixelmon.client.gui.battles.battlescreens;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattlePokemon;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Pixelmon's move-choice battle screen, with its own mega evolution button. */
public class ChooseAttack extends Screen {
    private final ClientBattleManager bm;

    public ChooseAttack(ClientBattleManager bm) {
        this.bm = bm;
    }

    @Override
    protected void init() {
        addRenderableWidget(new EvoButton());
    }

    /** Arms mega evolution only when the battle allows it for this pokemon. */
    public void clickedOnEvoButton(ClientBattlePokemon pokemon) {
        if (bm.canMegaEvolve(pokemon)) {
            bm.megaEvolving = true;
        }
    }

    public class EvoButton extends Button {
        EvoButton() {
            super(8, 76, 88, 20, Component.literal("Mega Evolution"),
                    button -> clickedOnEvoButton(bm.displayedOurPokemon[bm.currentPokemon]));
        }
    }
}

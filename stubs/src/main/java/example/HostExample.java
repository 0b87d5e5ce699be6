package example;

import com.obnevio.legacyforms.LegacyFormsMod;
import com.obnevio.legacyforms.client.LegacyMegaClientEvents;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.Species;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattlePokemon;
import com.pixelmonmod.pixelmon.client.gui.battles.battlescreens.ChooseAttack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.listener.EntityPlayerExtension;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Example host, not part of the mod: plays the part of NeoForge, Minecraft and Pixelmon for one
 * short run of the mod on the stand-ins, and prints what happens.
 */
public final class HostExample {
    private HostExample() {
    }

    public static void main(String[] args) {
        // NeoForge: the mod bus, the mod's constructor, the registry event; on the client, the
        // mod's screen listeners join the game bus.
        IEventBus modBus = BusBuilder.builder().build();
        new LegacyFormsMod(modBus);
        modBus.post(new RegisterEvent());
        IEventBus gameBus = BusBuilder.builder().build();
        gameBus.register(LegacyMegaClientEvents.class);

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get("legacyforms:legacy_forms");
        System.out.println("Creative tab " + tab.getDisplayName().getString() + ":");
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem())));

        // Minecraft, server side: a player right-clicks their own eevee with the prism, four times,
        // then once while it is in battle.
        Item prism = LegacyFormsMod.LEGACY_PRISM.get();
        Player player = new Player(new Level(false));
        PixelmonEntity eevee = new PixelmonEntity(new Pokemon(new Species("Eevee"), player.getUUID()));
        for (int click = 1; click <= 5; click++) {
            eevee.getPokemon().setInBattle(click == 5);
            Object result = prism.interactLivingEntity(new ItemStack(prism), player, eevee, InteractionHand.MAIN_HAND);
            System.out.println("Right-click " + click + (click == 5 ? " in battle: " : ": ") + result
                    + ", form \"" + eevee.getPokemon().getForm() + "\", message: " + player.getShownMessage().getString());
        }
        List<Component> tooltip = new ArrayList<>();
        prism.appendHoverText(new ItemStack(prism), null, tooltip, null);
        System.out.println("Prism tooltip:");
        tooltip.forEach(line -> System.out.println("  " + line.getString()));

        // Pixelmon, client side: a battle screen for a clefable holding clefablite, the player
        // wearing a mega ring, in a battle that allows mega evolution.
        Player clientPlayer = new Player(new Level(true));
        Minecraft.getInstance().player = clientPlayer;
        EntityPlayerExtension.setPlayerMegaItem(clientPlayer, EntityPlayerExtension.MegaItem.MEGA_RING);
        ClientBattleManager bm = new ClientBattleManager();
        bm.megaAllowed = true;
        ItemStack clefablite = new ItemStack(BuiltInRegistries.ITEM.get("legacyforms:clefablite"));
        bm.displayedOurPokemon = new ClientBattlePokemon[] {new ClientBattlePokemon(new Species("Clefable"), clefablite)};
        ChooseAttack screen = new ChooseAttack(bm);
        screen.init(320);
        gameBus.post(new ScreenEvent.Init.Post(screen));
        gameBus.post(new ScreenEvent.Render.Post(screen, new GuiGraphics()));
        screen.children().stream()
                .filter(widget -> widget instanceof Button button && button.getMessage().getString().equals("MEGA"))
                .forEach(widget -> {
                    System.out.println("Pressing the MEGA button");
                    ((Button) widget).onPress();
                });
        System.out.println("Battle manager: megaEvolving=" + bm.megaEvolving + " megaEvolution=" + bm.megaEvolution);
    }
}

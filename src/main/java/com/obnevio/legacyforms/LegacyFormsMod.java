/*
 * Registers a legacy prism item, a set of mega stone items and a creative tab under the
 * legacyforms namespace, and keeps tables of mega forms and per-species legacy variants for other
 * code to read. Static fields initialize in textual order, and then the static block registers
 * each stone through stone(). stone() appends to the shared lists that the tab's display supplier
 * reads later. The constructor hooks both deferred registers to the mod event bus so the queued
 * entries are created. On the server, using the prism on a Pixelmon is handed to a separately
 * loaded server class that is found by reflection.
 */
package com.obnevio.legacyforms;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.heldItems.MegaStoneItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(LegacyFormsMod.MOD_ID)
public final class LegacyFormsMod
{
    /**
     * Namespace for both deferred registers and for the client event subscriber, so registry ids
     * read as legacyforms:<id>.
     */
    public static final String MOD_ID = "legacyforms";
    public static final String VERSION = "1.7.0-alpha.1";

    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(
            Registries.CREATIVE_MODE_TAB,
            MOD_ID);
    private static final List<DeferredItem<MegaStoneItem>> STONES = new ArrayList<>();
    /**
     * Only stone() and the static block fill these lists, so they stay empty until that block
     * runs.
     */
    private static final List<DeferredItem<? extends Item>> DISPLAY_ITEMS = new ArrayList<>();
    /**
     * Holds one entry per stone, pairing its species and form with the registered item, in
     * static-block order.
     */
    static final List<FormSpec> MEGA_FORMS = new ArrayList<>();
    /**
     * This list is immutable and a species may repeat; repeated species keep their forms in table
     * order, so groudon gives legacy_fly and then legacy_ultimate.
     */
    static final List<VariantSpec> LEGACY_VARIANTS = List.of(
            variant("pikachu", "legacy_xiaozhi"),
            variant("eevee", "legacy_koraidon"),
            variant("eevee", "legacy_miraidon"),
            variant("scizor", "legacy_mecha"),
            variant("lugia", "legacy_ultimate"),
            variant("gardevoir", "legacy_gok"),
            variant("gardevoir", "legacy_swim"),
            variant("kyogre", "legacy_ultimate"),
            variant("groudon", "legacy_fly"),
            variant("groudon", "legacy_ultimate"),
            variant("rayquaza", "legacy_colorful"),
            variant("rayquaza", "legacy_ultimate"),
            variant("dialga", "legacy_eternal"),
            variant("dialga", "legacy_ultimate"),
            variant("palkia", "legacy_creator"),
            variant("palkia", "legacy_ultimate"),
            variant("giratina", "legacy_ultimate"),
            variant("reshiram", "legacy_ultimate"),
            variant("zekrom", "legacy_ultimate"),
            variant("greninja", "legacy_ninjia"),
            variant("xerneas", "legacy_bingxue"),
            variant("xerneas", "legacy_ultimate"),
            variant("yveltal", "legacy_cold"),
            variant("yveltal", "legacy_ultimate"),
            variant("zygarde", "legacy_ultimate"),
            variant("tapulele", "legacy_guard"),
            variant("tapufini", "legacy_guard"),
            variant("zeraora", "legacy_naruto"));
    /**
     * This must stay below LEGACY_VARIANTS because static fields initialize top to bottom, and
     * buildVariantMap would read a null list if it ran first.
     */
    static final Map<String, List<String>> VARIANTS_BY_SPECIES = buildVariantMap();

    public static final DeferredItem<Item> LEGACY_PRISM = ITEMS.register(
            "legacy_prism",
            () -> new LegacyPrismItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));

    /**
     * The displayItems lambda runs only when the tab contents are built, after registration, so
     * calling get() on each deferred item is valid there; items appear in DISPLAY_ITEMS insertion
     * order.
     */
    private static final DeferredHolder<CreativeModeTab, CreativeModeTab> LEGACY_FORMS_TAB = CREATIVE_TABS.register(
            "legacy_forms",
            () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .title(Component.translatable("itemGroup.legacyforms"))
                    .icon(() -> new ItemStack(LEGACY_PRISM.get()))
                    .displayItems((parameters, output) -> DISPLAY_ITEMS.forEach(item -> output.accept(item.get())))
                    .build());

    /**
     * NeoForge passes in the mod event bus; without these two calls the queued items and the tab
     * are never registered.
     */
    public LegacyFormsMod(IEventBus modEventBus)
    {
        ITEMS.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
    }

    /**
     * Registers a MegaStoneItem under id and records it in all three lists; for example,
     * stone("absolsite_z", "absol", "megaz") adds one item, one display entry and FormSpec(absol,
     * megaz, item).
     */
    private static DeferredItem<MegaStoneItem> stone(String id, String species, String form)
    {
        var item = ITEMS.register(id, () -> new MegaStoneItem(species, form));
        STONES.add(item);
        DISPLAY_ITEMS.add(item);
        MEGA_FORMS.add(new FormSpec(species, form, item));
        return item;
    }

    private static VariantSpec variant(String species, String form)
    {
        return new VariantSpec(species, form);
    }

    /**
     * Groups forms by species and keeps table order within each species, so eevee maps to
     * [legacy_koraidon, legacy_miraidon]. Every list and the map are made unmodifiable, and the
     * map returned by Map.copyOf has no defined key iteration order.
     */
    private static Map<String, List<String>> buildVariantMap()
    {
        Map<String, List<String>> bySpecies = new LinkedHashMap<>();
        for (var variant : LEGACY_VARIANTS)
        {
            bySpecies.computeIfAbsent(variant.species(), ignored -> new ArrayList<>()).add(variant.form());
        }
        bySpecies.replaceAll((species, forms) -> List.copyOf(forms));
        return Map.copyOf(bySpecies);
    }

    // The prism is listed first in the creative tab, followed by every mega stone
    // with the species and form it triggers.
    static {
        // This block runs after LEGACY_PRISM's initializer because fields and static blocks
        // execute in textual order; if the block moved above that field, a null would be added
        // here.
        DISPLAY_ITEMS.add(LEGACY_PRISM);
        stone("clefablite", "clefable", "mega");
        stone("victreebelite", "victreebel", "mega");
        stone("meganiumite", "meganium", "mega");
        stone("feraligite", "feraligatr", "mega");
        stone("skarmorite", "skarmory", "mega");
        stone("chimechosite", "chimecho", "mega");
        stone("absolsite_z", "absol", "megaz");
        stone("staraptorsite", "staraptor", "mega");
        stone("garchompsite_z", "garchomp", "megaz");
        stone("lucariosite_z", "lucario", "megaz");
        stone("froslassite", "froslass", "mega");
        stone("heatransite", "heatran", "mega");
        stone("emboarite", "emboar", "mega");
        stone("excadrite", "excadrill", "mega");
        stone("scolipite", "scolipede", "mega");
        stone("scraftinite", "scrafty", "mega");
        stone("eelektrossite", "eelektross", "mega");
        stone("golurksite", "golurk", "mega");
        stone("chesnaughtite", "chesnaught", "mega");
        stone("delphoxite", "delphox", "mega");
        stone("greninjite", "greninja", "mega");
        stone("pyroarite", "pyroar", "mega");
        stone("floettite", "floette", "mega");
        stone("meowsticsite", "meowstic", "mega");
        stone("malamarite", "malamar", "mega");
        stone("barbaracite", "barbaracle", "mega");
        stone("dragalgite", "dragalge", "mega");
        stone("hawluchaite", "hawlucha", "mega");
        stone("zygardite", "zygarde", "mega");
        stone("crabominablesite", "crabominable", "mega");
        stone("golisopodsite", "golisopod", "mega");
        stone("drampanite", "drampa", "mega");
        stone("magearnasite", "magearna", "mega");
        stone("zeraorasite", "zeraora", "mega");
        stone("falinksite", "falinks", "mega");
        stone("scovillansite", "scovillain", "mega");
        stone("glimmorasite", "glimmora", "mega");
        stone("tatsugirite", "tatsugiri", "mega");
        stone("baxcaliburite", "baxcalibur", "mega");
    }

    /**
     * Ties a species name and a form name to the stone item that carries them.
     */
    record FormSpec(String species, String form, DeferredItem<MegaStoneItem> stone)
    {
    }

    record VariantSpec(String species, String form)
    {
    }

    /**
     * The prism's own code only dispatches; the form change is whatever LegacyFormsServer.usePrism
     * does.
     */
    public static final class LegacyPrismItem extends Item
    {
        public LegacyPrismItem(Properties properties)
        {
            super(properties);
        }

        @Override
        public InteractionResult interactLivingEntity(
                ItemStack stack,
                Player player,
                LivingEntity target,
                InteractionHand hand)
        {
            // Targets that are not Pixelmon get the default Item behaviour.
            if (!(target instanceof PixelmonEntity pokemon))
            {
                return super.interactLivingEntity(stack, player, target, hand);
            }

            // On the client it reports success without touching the server class; only the
            // server-side call performs the action.
            if (player.level().isClientSide())
            {
                return InteractionResult.SUCCESS;
            }

            try
            {
                // The class is looked up by name on each use, so this class loads without a direct
                // reference to it; usePrism must be public and static and take (Player,
                // PixelmonEntity, InteractionHand).
                Class<?> serverHooks = Class.forName("com.obnevio.legacyforms.LegacyFormsServer");
                Method useMethod = serverHooks.getMethod(
                        "usePrism",
                        Player.class,
                        PixelmonEntity.class,
                        InteractionHand.class);
                Object result = useMethod.invoke(null, player, pokemon, hand);
                // Any return that is not an InteractionResult, including null, becomes FAIL.
                return result instanceof InteractionResult interaction ? interaction : InteractionResult.FAIL;
            }
            catch (ReflectiveOperationException ignored)
            {
                // Reached when the class or method is missing or inaccessible, or when usePrism
                // throws, which arrives wrapped as InvocationTargetException; the true flag shows
                // the text above the hotbar instead of in chat.
                player.displayClientMessage(Component.literal("Legacy Forms server logic is unavailable."), true);
                return InteractionResult.FAIL;
            }
        }

        @Override
        public void appendHoverText(
                ItemStack stack,
                TooltipContext context,
                List<Component> tooltip,
                TooltipFlag flag)
        {
            // These lines are fixed English text, unlike the translatable tab title.
            tooltip.add(Component.literal("Right-click your Pixelmon to cycle its Legacy Variant."));
            tooltip.add(Component.literal("Cycles back to the base form after the final variant."));
            tooltip.add(Component.literal("Cannot be used during battle."));
        }
    }
}

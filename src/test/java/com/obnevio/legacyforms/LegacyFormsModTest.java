/*
 * Loads the mod once and checks the item registry, the creative tab and the stone data against
 * LegacyFormsMod.MEGA_FORMS. The ids under the mod's namespace must be the prism followed by each
 * stone in MEGA_FORMS order, and the tab must show the same items in the same order with the prism
 * as its icon. Each stone's species and form must agree with its spec and with the catalog entry
 * found by its registry id.
 */
package com.obnevio.legacyforms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.obnevio.legacyforms.runtime.MegaTargetCatalog;
import com.pixelmonmod.pixelmon.items.heldItems.MegaStoneItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import org.junit.jupiter.api.Test;

class LegacyFormsModTest
{
    @Test
    void loadingRegistersThePrismAndEveryStoneAndTheTabListsThemInOrder()
    {
        TestHost.load();

        List<String> expected = new ArrayList<>(List.of("legacyforms:legacy_prism"));
        LegacyFormsMod.MEGA_FORMS.forEach(spec -> expected.add(BuiltInRegistries.ITEM.getKey(spec.stone().get())));
        // 40 is the prism plus 39 stones, so MEGA_FORMS must hold 39 specs; the first and last
        // stone pin the two ends of the list.
        assertEquals(40, expected.size());
        assertEquals("legacyforms:clefablite", expected.get(1));
        assertEquals("legacyforms:baxcaliburite", expected.get(39));
        // The registry keys are compared as a list, so order counts as well as membership.
        assertEquals(expected, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.startsWith("legacyforms:")).toList());

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get("legacyforms:legacy_forms");
        assertEquals("itemGroup.legacyforms", tab.getDisplayName().getString());
        assertSame(LegacyFormsMod.LEGACY_PRISM.get(), tab.getIconItem().getItem());
        assertEquals(expected, tab.getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()))
                .toList());

        for (var spec : LegacyFormsMod.MEGA_FORMS)
        {
            MegaStoneItem stone = spec.stone().get();
            MegaTargetCatalog.Target target = MegaTargetCatalog.targetForItem(BuiltInRegistries.ITEM.getKey(stone));
            assertEquals(List.of(spec.species(), spec.form()), List.of(stone.getSpecies(), stone.getForm()));
            // The catalog is searched by the registered id, so a stone whose id and catalog entry
            // disagree fails here.
            assertEquals(List.of(spec.species(), spec.form()), List.of(target.species(), target.form()));
        }
    }
}

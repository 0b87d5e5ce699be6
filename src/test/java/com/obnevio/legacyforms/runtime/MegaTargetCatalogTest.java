/*
 * Checks MegaTargetCatalog's lookups and data. Held item ids are trimmed and lower-cased before
 * the lookup, and species comparison ignores case, spaces, underscores and hyphens, with null on
 * either side giving false. classpathPath moves "pixelmon:" ids under assets/pixelmon/textures/
 * and leaves plain paths as they are. Each target form must have a plain and a shiny resource set
 * that differ only in texture and lie in that form's own folder.
 */
package com.obnevio.legacyforms.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class MegaTargetCatalogTest {

    @Test
    void heldItemIdsAreTrimmedAndLowerCasedButUnknownOrNullIdsFindNothing() {
        // "  PIXELMON:Starminite " becomes "pixelmon:starminite", which finds Starmie's mega at
        // dex 121; an id not in BY_ITEM and a null id both give null.
        assertEquals(new MegaTargetCatalog.Target("starmie", "mega", 121), MegaTargetCatalog.targetForItem("  PIXELMON:Starminite "));
        assertNull(MegaTargetCatalog.targetForItem("pixelmon:raichunitex"));
        assertNull(MegaTargetCatalog.targetForItem(null));
    }

    @Test
    void speciesMatchIgnoresCaseSpacesUnderscoresAndHyphens() {
        MegaTargetCatalog.Target tatsugiri = MegaTargetCatalog.targetForItem("legacyforms:tatsugirite");
        assertTrue(MegaTargetCatalog.speciesMatches(tatsugiri, "Tatsu_giri"));
        assertTrue(MegaTargetCatalog.speciesMatches(tatsugiri, "TATSU-GI RI"));
        assertFalse(MegaTargetCatalog.speciesMatches(tatsugiri, "baxcalibur"));
        // A null on either side answers false rather than throwing.
        assertFalse(MegaTargetCatalog.speciesMatches(tatsugiri, null));
        assertFalse(MegaTargetCatalog.speciesMatches(null, "tatsugiri"));
    }

    @Test
    void classpathPathMovesPixelmonIdsUnderTexturesOnly() {
        assertEquals("assets/pixelmon/textures/pokemon/121_starmie/all/mega/none/1.bmd",
                MegaTargetCatalog.classpathPath("pixelmon:pokemon/121_starmie/all/mega/none/1.bmd"));
        assertEquals("pokemon/121_starmie/all/mega/none/1.bmd", MegaTargetCatalog.classpathPath("pokemon/121_starmie/all/mega/none/1.bmd"));
        // Blank or null input gives the empty string, not null.
        assertEquals("", MegaTargetCatalog.classpathPath(" \t"));
        assertEquals("", MegaTargetCatalog.classpathPath(null));
    }

    @Test
    void everyTargetFormHasAPlainAndAShinyResourceSetThatShareAllButTheTexture() {
        // Equal sizes mean one target form for each stone in BY_ITEM.
        assertEquals(MegaTargetCatalog.BY_ITEM.size(), MegaTargetCatalog.TARGET_FORMS.size());
        for (MegaTargetCatalog.Target target : MegaTargetCatalog.BY_ITEM.values()) {
            String form = target.species() + "/" + target.form();
            MegaTargetCatalog.ResourceSet none = MegaTargetCatalog.RESOURCES.get(form + "/none");
            MegaTargetCatalog.ResourceSet shiny = MegaTargetCatalog.RESOURCES.get(form + "/shiny");
            assertNotNull(none, form);
            assertNotNull(shiny, form);
            // Rebuilding the plain set from the shiny model, idle and walk files with the plain
            // texture must give the plain set back, so only the texture differs.
            assertEquals(none, new MegaTargetCatalog.ResourceSet(shiny.model(), none.texture(), shiny.idle(), shiny.walk()), form);
            assertEquals(none.texture().replace("/none/", "/shiny/"), shiny.texture(), form);
            // Every file lies in the item's own dex and species folder, under "all".
            String folder = String.format("pixelmon:pokemon/%03d_%s/all/%s/", target.dex(), target.species(), target.form());
            for (String path : List.of(none.model(), none.texture(), none.idle(), none.walk(), shiny.texture())) {
                assertTrue(path.startsWith(folder), path);
            }
        }
        // Exactly two sets per form means RESOURCES holds nothing beyond the plain and shiny sets.
        assertEquals(2 * MegaTargetCatalog.TARGET_FORMS.size(), MegaTargetCatalog.RESOURCES.size());
    }
}

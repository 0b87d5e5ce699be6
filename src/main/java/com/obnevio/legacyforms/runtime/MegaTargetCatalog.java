/*
 * Maps item ids to the species and form they select, and records where each form's model, texture
 * and animation files live. All of this is held in immutable static tables built once when the
 * class initializes. An item id is lowercased and trimmed by normalizeId and then looked up in
 * BY_ITEM, which yields a Target holding a species name, a form name and a dex number. A species
 * name from elsewhere is flattened by normalize and compared with Target.species in
 * speciesMatches. RESOURCES is keyed by the same species and form strings plus a "none" or "shiny"
 * palette, and classpathPath turns its "pixelmon:pokemon/..." ids into classpath locations.
 */
package com.obnevio.legacyforms.runtime;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The class is final and its constructor is private, so it holds only constants and static
 * helpers. Every table comes from Map.ofEntries or Collectors.toUnmodifiableSet, so nothing can
 * add or remove entries at runtime, and any change must be made in source.
 */
public final class MegaTargetCatalog {
    /**
     * A static final String with a literal initializer is a compile-time constant, and javac
     * copies its value into every class that references it. After editing it, those classes must
     * be recompiled or they keep the old text.
     */
    public static final String VERSION = "1.6.8-dev";

    /**
     * Keys must be written in lowercase with no surrounding whitespace, because targetForItem only
     * lowercases and trims its input, so a key containing an uppercase letter could never be
     * found. Map.ofEntries throws on a duplicate key or on a null key or value during class
     * initialization, which leaves the class unusable. A copied line that keeps the same item id
     * therefore fails at startup instead of silently overriding another entry. Two items may
     * select one species with different forms, as raichunite_x and raichunite_y do with "megax"
     * and "megay".
     */
    public static final Map<String, Target> BY_ITEM = Map.ofEntries(
            Map.entry("pixelmon:raichunite_x", new Target("raichu", "megax", 26)),
            Map.entry("pixelmon:raichunite_y", new Target("raichu", "megay", 26)),
            Map.entry("legacyforms:clefablite", new Target("clefable", "mega", 36)),
            Map.entry("legacyforms:victreebelite", new Target("victreebel", "mega", 71)),
            Map.entry("pixelmon:starminite", new Target("starmie", "mega", 121)),
            Map.entry("pixelmon:dragoninite", new Target("dragonite", "mega", 149)),
            Map.entry("legacyforms:meganiumite", new Target("meganium", "mega", 154)),
            Map.entry("legacyforms:feraligite", new Target("feraligatr", "mega", 160)),
            Map.entry("legacyforms:skarmorite", new Target("skarmory", "mega", 227)),
            Map.entry("legacyforms:chimechosite", new Target("chimecho", "mega", 358)),
            Map.entry("legacyforms:absolsite_z", new Target("absol", "megaz", 359)),
            Map.entry("legacyforms:staraptorsite", new Target("staraptor", "mega", 398)),
            Map.entry("legacyforms:garchompsite_z", new Target("garchomp", "megaz", 445)),
            Map.entry("legacyforms:lucariosite_z", new Target("lucario", "megaz", 448)),
            Map.entry("legacyforms:froslassite", new Target("froslass", "mega", 478)),
            Map.entry("legacyforms:heatransite", new Target("heatran", "mega", 485)),
            Map.entry("pixelmon:darkranite", new Target("darkrai", "mega", 491)),
            Map.entry("legacyforms:emboarite", new Target("emboar", "mega", 500)),
            Map.entry("legacyforms:excadrite", new Target("excadrill", "mega", 530)),
            Map.entry("legacyforms:scolipite", new Target("scolipede", "mega", 545)),
            Map.entry("legacyforms:scraftinite", new Target("scrafty", "mega", 560)),
            Map.entry("legacyforms:eelektrossite", new Target("eelektross", "mega", 604)),
            Map.entry("pixelmon:chandelurite", new Target("chandelure", "mega", 609)),
            Map.entry("legacyforms:golurksite", new Target("golurk", "mega", 623)),
            Map.entry("legacyforms:chesnaughtite", new Target("chesnaught", "mega", 652)),
            Map.entry("legacyforms:delphoxite", new Target("delphox", "mega", 655)),
            Map.entry("legacyforms:greninjite", new Target("greninja", "mega", 658)),
            Map.entry("legacyforms:pyroarite", new Target("pyroar", "mega", 668)),
            Map.entry("legacyforms:floettite", new Target("floette", "mega", 670)),
            Map.entry("legacyforms:meowsticsite", new Target("meowstic", "mega", 678)),
            Map.entry("legacyforms:malamarite", new Target("malamar", "mega", 687)),
            Map.entry("legacyforms:barbaracite", new Target("barbaracle", "mega", 689)),
            Map.entry("legacyforms:dragalgite", new Target("dragalge", "mega", 691)),
            Map.entry("legacyforms:hawluchaite", new Target("hawlucha", "mega", 701)),
            Map.entry("legacyforms:zygardite", new Target("zygarde", "mega", 718)),
            Map.entry("legacyforms:crabominablesite", new Target("crabominable", "mega", 740)),
            Map.entry("legacyforms:golisopodsite", new Target("golisopod", "mega", 768)),
            Map.entry("legacyforms:drampanite", new Target("drampa", "mega", 780)),
            Map.entry("legacyforms:magearnasite", new Target("magearna", "mega", 801)),
            Map.entry("legacyforms:zeraorasite", new Target("zeraora", "mega", 807)),
            Map.entry("legacyforms:falinksite", new Target("falinks", "mega", 870)),
            Map.entry("legacyforms:scovillansite", new Target("scovillain", "mega", 952)),
            Map.entry("legacyforms:glimmorasite", new Target("glimmora", "mega", 970)),
            Map.entry("legacyforms:tatsugirite", new Target("tatsugiri", "mega", 978)),
            Map.entry("legacyforms:baxcaliburite", new Target("baxcalibur", "mega", 998))
    );

    // Keyed by "species/form/palette"; shiny sets reuse the base model and animations.
    public static final Map<String, ResourceSet> RESOURCES = Map.ofEntries(
            Map.entry("raichu/megax/none", new ResourceSet("pixelmon:pokemon/026_raichu/all/megax/none/1.bmd", "pixelmon:pokemon/026_raichu/all/megax/none/texture.png", "pixelmon:pokemon/026_raichu/all/megax/none/idle.bmd", "pixelmon:pokemon/026_raichu/all/megax/none/walk.bmd")),
            Map.entry("raichu/megax/shiny", new ResourceSet("pixelmon:pokemon/026_raichu/all/megax/none/1.bmd", "pixelmon:pokemon/026_raichu/all/megax/shiny/texture.png", "pixelmon:pokemon/026_raichu/all/megax/none/idle.bmd", "pixelmon:pokemon/026_raichu/all/megax/none/walk.bmd")),
            Map.entry("raichu/megay/none", new ResourceSet("pixelmon:pokemon/026_raichu/all/megay/none/1.bmd", "pixelmon:pokemon/026_raichu/all/megay/none/texture.png", "pixelmon:pokemon/026_raichu/all/megay/none/idle.bmd", "pixelmon:pokemon/026_raichu/all/megay/none/walk.bmd")),
            Map.entry("raichu/megay/shiny", new ResourceSet("pixelmon:pokemon/026_raichu/all/megay/none/1.bmd", "pixelmon:pokemon/026_raichu/all/megay/shiny/texture.png", "pixelmon:pokemon/026_raichu/all/megay/none/idle.bmd", "pixelmon:pokemon/026_raichu/all/megay/none/walk.bmd")),
            Map.entry("clefable/mega/none", new ResourceSet("pixelmon:pokemon/036_clefable/all/mega/none/1.bmd", "pixelmon:pokemon/036_clefable/all/mega/none/texture.png", "pixelmon:pokemon/036_clefable/all/mega/none/idle.bmd", "pixelmon:pokemon/036_clefable/all/mega/none/walk.bmd")),
            Map.entry("clefable/mega/shiny", new ResourceSet("pixelmon:pokemon/036_clefable/all/mega/none/1.bmd", "pixelmon:pokemon/036_clefable/all/mega/shiny/texture.png", "pixelmon:pokemon/036_clefable/all/mega/none/idle.bmd", "pixelmon:pokemon/036_clefable/all/mega/none/walk.bmd")),
            Map.entry("victreebel/mega/none", new ResourceSet("pixelmon:pokemon/071_victreebel/all/mega/none/1.bmd", "pixelmon:pokemon/071_victreebel/all/mega/none/texture.png", "pixelmon:pokemon/071_victreebel/all/mega/none/idle.bmd", "pixelmon:pokemon/071_victreebel/all/mega/none/walk.bmd")),
            Map.entry("victreebel/mega/shiny", new ResourceSet("pixelmon:pokemon/071_victreebel/all/mega/none/1.bmd", "pixelmon:pokemon/071_victreebel/all/mega/shiny/texture.png", "pixelmon:pokemon/071_victreebel/all/mega/none/idle.bmd", "pixelmon:pokemon/071_victreebel/all/mega/none/walk.bmd")),
            Map.entry("starmie/mega/none", new ResourceSet("pixelmon:pokemon/121_starmie/all/mega/none/1.bmd", "pixelmon:pokemon/121_starmie/all/mega/none/texture.png", "pixelmon:pokemon/121_starmie/all/mega/none/idle.bmd", "pixelmon:pokemon/121_starmie/all/mega/none/walk.bmd")),
            Map.entry("starmie/mega/shiny", new ResourceSet("pixelmon:pokemon/121_starmie/all/mega/none/1.bmd", "pixelmon:pokemon/121_starmie/all/mega/shiny/texture.png", "pixelmon:pokemon/121_starmie/all/mega/none/idle.bmd", "pixelmon:pokemon/121_starmie/all/mega/none/walk.bmd")),
            Map.entry("dragonite/mega/none", new ResourceSet("pixelmon:pokemon/149_dragonite/all/mega/none/1.bmd", "pixelmon:pokemon/149_dragonite/all/mega/none/texture.png", "pixelmon:pokemon/149_dragonite/all/mega/none/idle.bmd", "pixelmon:pokemon/149_dragonite/all/mega/none/walk.bmd")),
            Map.entry("dragonite/mega/shiny", new ResourceSet("pixelmon:pokemon/149_dragonite/all/mega/none/1.bmd", "pixelmon:pokemon/149_dragonite/all/mega/shiny/texture.png", "pixelmon:pokemon/149_dragonite/all/mega/none/idle.bmd", "pixelmon:pokemon/149_dragonite/all/mega/none/walk.bmd")),
            Map.entry("meganium/mega/none", new ResourceSet("pixelmon:pokemon/154_meganium/all/mega/none/1.bmd", "pixelmon:pokemon/154_meganium/all/mega/none/texture.png", "pixelmon:pokemon/154_meganium/all/mega/none/idle.bmd", "pixelmon:pokemon/154_meganium/all/mega/none/walk.bmd")),
            Map.entry("meganium/mega/shiny", new ResourceSet("pixelmon:pokemon/154_meganium/all/mega/none/1.bmd", "pixelmon:pokemon/154_meganium/all/mega/shiny/texture.png", "pixelmon:pokemon/154_meganium/all/mega/none/idle.bmd", "pixelmon:pokemon/154_meganium/all/mega/none/walk.bmd")),
            Map.entry("feraligatr/mega/none", new ResourceSet("pixelmon:pokemon/160_feraligatr/all/mega/none/1.bmd", "pixelmon:pokemon/160_feraligatr/all/mega/none/texture.png", "pixelmon:pokemon/160_feraligatr/all/mega/none/idle.bmd", "pixelmon:pokemon/160_feraligatr/all/mega/none/walk.bmd")),
            Map.entry("feraligatr/mega/shiny", new ResourceSet("pixelmon:pokemon/160_feraligatr/all/mega/none/1.bmd", "pixelmon:pokemon/160_feraligatr/all/mega/shiny/texture.png", "pixelmon:pokemon/160_feraligatr/all/mega/none/idle.bmd", "pixelmon:pokemon/160_feraligatr/all/mega/none/walk.bmd")),
            Map.entry("skarmory/mega/none", new ResourceSet("pixelmon:pokemon/227_skarmory/all/mega/none/1.bmd", "pixelmon:pokemon/227_skarmory/all/mega/none/texture.png", "pixelmon:pokemon/227_skarmory/all/mega/none/idle.bmd", "pixelmon:pokemon/227_skarmory/all/mega/none/walk.bmd")),
            Map.entry("skarmory/mega/shiny", new ResourceSet("pixelmon:pokemon/227_skarmory/all/mega/none/1.bmd", "pixelmon:pokemon/227_skarmory/all/mega/shiny/texture.png", "pixelmon:pokemon/227_skarmory/all/mega/none/idle.bmd", "pixelmon:pokemon/227_skarmory/all/mega/none/walk.bmd")),
            Map.entry("chimecho/mega/none", new ResourceSet("pixelmon:pokemon/358_chimecho/all/mega/none/1.bmd", "pixelmon:pokemon/358_chimecho/all/mega/none/texture.png", "pixelmon:pokemon/358_chimecho/all/mega/none/idle.bmd", "pixelmon:pokemon/358_chimecho/all/mega/none/walk.bmd")),
            Map.entry("chimecho/mega/shiny", new ResourceSet("pixelmon:pokemon/358_chimecho/all/mega/none/1.bmd", "pixelmon:pokemon/358_chimecho/all/mega/shiny/texture.png", "pixelmon:pokemon/358_chimecho/all/mega/none/idle.bmd", "pixelmon:pokemon/358_chimecho/all/mega/none/walk.bmd")),
            Map.entry("absol/megaz/none", new ResourceSet("pixelmon:pokemon/359_absol/all/megaz/none/1.bmd", "pixelmon:pokemon/359_absol/all/megaz/none/texture.png", "pixelmon:pokemon/359_absol/all/megaz/none/idle.bmd", "pixelmon:pokemon/359_absol/all/megaz/none/walk.bmd")),
            Map.entry("absol/megaz/shiny", new ResourceSet("pixelmon:pokemon/359_absol/all/megaz/none/1.bmd", "pixelmon:pokemon/359_absol/all/megaz/shiny/texture.png", "pixelmon:pokemon/359_absol/all/megaz/none/idle.bmd", "pixelmon:pokemon/359_absol/all/megaz/none/walk.bmd")),
            Map.entry("staraptor/mega/none", new ResourceSet("pixelmon:pokemon/398_staraptor/all/mega/none/1.bmd", "pixelmon:pokemon/398_staraptor/all/mega/none/texture.png", "pixelmon:pokemon/398_staraptor/all/mega/none/idle.bmd", "pixelmon:pokemon/398_staraptor/all/mega/none/walk.bmd")),
            Map.entry("staraptor/mega/shiny", new ResourceSet("pixelmon:pokemon/398_staraptor/all/mega/none/1.bmd", "pixelmon:pokemon/398_staraptor/all/mega/shiny/texture.png", "pixelmon:pokemon/398_staraptor/all/mega/none/idle.bmd", "pixelmon:pokemon/398_staraptor/all/mega/none/walk.bmd")),
            Map.entry("garchomp/megaz/none", new ResourceSet("pixelmon:pokemon/445_garchomp/all/megaz/none/1.bmd", "pixelmon:pokemon/445_garchomp/all/megaz/none/texture.png", "pixelmon:pokemon/445_garchomp/all/megaz/none/idle.bmd", "pixelmon:pokemon/445_garchomp/all/megaz/none/walk.bmd")),
            Map.entry("garchomp/megaz/shiny", new ResourceSet("pixelmon:pokemon/445_garchomp/all/megaz/none/1.bmd", "pixelmon:pokemon/445_garchomp/all/megaz/shiny/texture.png", "pixelmon:pokemon/445_garchomp/all/megaz/none/idle.bmd", "pixelmon:pokemon/445_garchomp/all/megaz/none/walk.bmd")),
            Map.entry("lucario/megaz/none", new ResourceSet("pixelmon:pokemon/448_lucario/all/megaz/none/1.bmd", "pixelmon:pokemon/448_lucario/all/megaz/none/texture.png", "pixelmon:pokemon/448_lucario/all/megaz/none/idle.bmd", "pixelmon:pokemon/448_lucario/all/megaz/none/walk.bmd")),
            Map.entry("lucario/megaz/shiny", new ResourceSet("pixelmon:pokemon/448_lucario/all/megaz/none/1.bmd", "pixelmon:pokemon/448_lucario/all/megaz/shiny/texture.png", "pixelmon:pokemon/448_lucario/all/megaz/none/idle.bmd", "pixelmon:pokemon/448_lucario/all/megaz/none/walk.bmd")),
            Map.entry("froslass/mega/none", new ResourceSet("pixelmon:pokemon/478_froslass/all/mega/none/1.bmd", "pixelmon:pokemon/478_froslass/all/mega/none/texture.png", "pixelmon:pokemon/478_froslass/all/mega/none/idle.bmd", "pixelmon:pokemon/478_froslass/all/mega/none/walk.bmd")),
            Map.entry("froslass/mega/shiny", new ResourceSet("pixelmon:pokemon/478_froslass/all/mega/none/1.bmd", "pixelmon:pokemon/478_froslass/all/mega/shiny/texture.png", "pixelmon:pokemon/478_froslass/all/mega/none/idle.bmd", "pixelmon:pokemon/478_froslass/all/mega/none/walk.bmd")),
            Map.entry("heatran/mega/none", new ResourceSet("pixelmon:pokemon/485_heatran/all/mega/none/1.bmd", "pixelmon:pokemon/485_heatran/all/mega/none/texture.png", "pixelmon:pokemon/485_heatran/all/mega/none/idle.bmd", "pixelmon:pokemon/485_heatran/all/mega/none/walk.bmd")),
            Map.entry("heatran/mega/shiny", new ResourceSet("pixelmon:pokemon/485_heatran/all/mega/none/1.bmd", "pixelmon:pokemon/485_heatran/all/mega/shiny/texture.png", "pixelmon:pokemon/485_heatran/all/mega/none/idle.bmd", "pixelmon:pokemon/485_heatran/all/mega/none/walk.bmd")),
            Map.entry("darkrai/mega/none", new ResourceSet("pixelmon:pokemon/491_darkrai/all/mega/none/1.bmd", "pixelmon:pokemon/491_darkrai/all/mega/none/texture.png", "pixelmon:pokemon/491_darkrai/all/mega/none/idle.bmd", "pixelmon:pokemon/491_darkrai/all/mega/none/walk.bmd")),
            Map.entry("darkrai/mega/shiny", new ResourceSet("pixelmon:pokemon/491_darkrai/all/mega/none/1.bmd", "pixelmon:pokemon/491_darkrai/all/mega/shiny/texture.png", "pixelmon:pokemon/491_darkrai/all/mega/none/idle.bmd", "pixelmon:pokemon/491_darkrai/all/mega/none/walk.bmd")),
            Map.entry("emboar/mega/none", new ResourceSet("pixelmon:pokemon/500_emboar/all/mega/none/1.bmd", "pixelmon:pokemon/500_emboar/all/mega/none/texture.png", "pixelmon:pokemon/500_emboar/all/mega/none/idle.bmd", "pixelmon:pokemon/500_emboar/all/mega/none/walk.bmd")),
            Map.entry("emboar/mega/shiny", new ResourceSet("pixelmon:pokemon/500_emboar/all/mega/none/1.bmd", "pixelmon:pokemon/500_emboar/all/mega/shiny/texture.png", "pixelmon:pokemon/500_emboar/all/mega/none/idle.bmd", "pixelmon:pokemon/500_emboar/all/mega/none/walk.bmd")),
            Map.entry("excadrill/mega/none", new ResourceSet("pixelmon:pokemon/530_excadrill/all/mega/none/1.bmd", "pixelmon:pokemon/530_excadrill/all/mega/none/texture.png", "pixelmon:pokemon/530_excadrill/all/mega/none/idle.bmd", "pixelmon:pokemon/530_excadrill/all/mega/none/walk.bmd")),
            Map.entry("excadrill/mega/shiny", new ResourceSet("pixelmon:pokemon/530_excadrill/all/mega/none/1.bmd", "pixelmon:pokemon/530_excadrill/all/mega/shiny/texture.png", "pixelmon:pokemon/530_excadrill/all/mega/none/idle.bmd", "pixelmon:pokemon/530_excadrill/all/mega/none/walk.bmd")),
            Map.entry("scolipede/mega/none", new ResourceSet("pixelmon:pokemon/545_scolipede/all/mega/none/1.bmd", "pixelmon:pokemon/545_scolipede/all/mega/none/texture.png", "pixelmon:pokemon/545_scolipede/all/mega/none/idle.bmd", "pixelmon:pokemon/545_scolipede/all/mega/none/walk.bmd")),
            Map.entry("scolipede/mega/shiny", new ResourceSet("pixelmon:pokemon/545_scolipede/all/mega/none/1.bmd", "pixelmon:pokemon/545_scolipede/all/mega/shiny/texture.png", "pixelmon:pokemon/545_scolipede/all/mega/none/idle.bmd", "pixelmon:pokemon/545_scolipede/all/mega/none/walk.bmd")),
            Map.entry("scrafty/mega/none", new ResourceSet("pixelmon:pokemon/560_scrafty/all/mega/none/1.bmd", "pixelmon:pokemon/560_scrafty/all/mega/none/texture.png", "pixelmon:pokemon/560_scrafty/all/mega/none/idle.bmd", "pixelmon:pokemon/560_scrafty/all/mega/none/walk.bmd")),
            Map.entry("scrafty/mega/shiny", new ResourceSet("pixelmon:pokemon/560_scrafty/all/mega/none/1.bmd", "pixelmon:pokemon/560_scrafty/all/mega/shiny/texture.png", "pixelmon:pokemon/560_scrafty/all/mega/none/idle.bmd", "pixelmon:pokemon/560_scrafty/all/mega/none/walk.bmd")),
            Map.entry("eelektross/mega/none", new ResourceSet("pixelmon:pokemon/604_eelektross/all/mega/none/1.bmd", "pixelmon:pokemon/604_eelektross/all/mega/none/texture.png", "pixelmon:pokemon/604_eelektross/all/mega/none/idle.bmd", "pixelmon:pokemon/604_eelektross/all/mega/none/walk.bmd")),
            Map.entry("eelektross/mega/shiny", new ResourceSet("pixelmon:pokemon/604_eelektross/all/mega/none/1.bmd", "pixelmon:pokemon/604_eelektross/all/mega/shiny/texture.png", "pixelmon:pokemon/604_eelektross/all/mega/none/idle.bmd", "pixelmon:pokemon/604_eelektross/all/mega/none/walk.bmd")),
            Map.entry("chandelure/mega/none", new ResourceSet("pixelmon:pokemon/609_chandelure/all/mega/none/1.bmd", "pixelmon:pokemon/609_chandelure/all/mega/none/texture.png", "pixelmon:pokemon/609_chandelure/all/mega/none/idle.bmd", "pixelmon:pokemon/609_chandelure/all/mega/none/walk.bmd")),
            Map.entry("chandelure/mega/shiny", new ResourceSet("pixelmon:pokemon/609_chandelure/all/mega/none/1.bmd", "pixelmon:pokemon/609_chandelure/all/mega/shiny/texture.png", "pixelmon:pokemon/609_chandelure/all/mega/none/idle.bmd", "pixelmon:pokemon/609_chandelure/all/mega/none/walk.bmd")),
            Map.entry("golurk/mega/none", new ResourceSet("pixelmon:pokemon/623_golurk/all/mega/none/1.bmd", "pixelmon:pokemon/623_golurk/all/mega/none/texture.png", "pixelmon:pokemon/623_golurk/all/mega/none/idle.bmd", "pixelmon:pokemon/623_golurk/all/mega/none/walk.bmd")),
            Map.entry("golurk/mega/shiny", new ResourceSet("pixelmon:pokemon/623_golurk/all/mega/none/1.bmd", "pixelmon:pokemon/623_golurk/all/mega/shiny/texture.png", "pixelmon:pokemon/623_golurk/all/mega/none/idle.bmd", "pixelmon:pokemon/623_golurk/all/mega/none/walk.bmd")),
            Map.entry("chesnaught/mega/none", new ResourceSet("pixelmon:pokemon/652_chesnaught/all/mega/none/1.bmd", "pixelmon:pokemon/652_chesnaught/all/mega/none/texture.png", "pixelmon:pokemon/652_chesnaught/all/mega/none/idle.bmd", "pixelmon:pokemon/652_chesnaught/all/mega/none/walk.bmd")),
            Map.entry("chesnaught/mega/shiny", new ResourceSet("pixelmon:pokemon/652_chesnaught/all/mega/none/1.bmd", "pixelmon:pokemon/652_chesnaught/all/mega/shiny/texture.png", "pixelmon:pokemon/652_chesnaught/all/mega/none/idle.bmd", "pixelmon:pokemon/652_chesnaught/all/mega/none/walk.bmd")),
            Map.entry("delphox/mega/none", new ResourceSet("pixelmon:pokemon/655_delphox/all/mega/none/1.bmd", "pixelmon:pokemon/655_delphox/all/mega/none/texture.png", "pixelmon:pokemon/655_delphox/all/mega/none/idle.bmd", "pixelmon:pokemon/655_delphox/all/mega/none/walk.bmd")),
            Map.entry("delphox/mega/shiny", new ResourceSet("pixelmon:pokemon/655_delphox/all/mega/none/1.bmd", "pixelmon:pokemon/655_delphox/all/mega/shiny/texture.png", "pixelmon:pokemon/655_delphox/all/mega/none/idle.bmd", "pixelmon:pokemon/655_delphox/all/mega/none/walk.bmd")),
            Map.entry("greninja/mega/none", new ResourceSet("pixelmon:pokemon/658_greninja/all/mega/none/1.bmd", "pixelmon:pokemon/658_greninja/all/mega/none/texture.png", "pixelmon:pokemon/658_greninja/all/mega/none/idle.bmd", "pixelmon:pokemon/658_greninja/all/mega/none/walk.bmd")),
            Map.entry("greninja/mega/shiny", new ResourceSet("pixelmon:pokemon/658_greninja/all/mega/none/1.bmd", "pixelmon:pokemon/658_greninja/all/mega/shiny/texture.png", "pixelmon:pokemon/658_greninja/all/mega/none/idle.bmd", "pixelmon:pokemon/658_greninja/all/mega/none/walk.bmd")),
            Map.entry("pyroar/mega/none", new ResourceSet("pixelmon:pokemon/668_pyroar/all/mega/none/1.bmd", "pixelmon:pokemon/668_pyroar/all/mega/none/texture.png", "pixelmon:pokemon/668_pyroar/all/mega/none/idle.bmd", "pixelmon:pokemon/668_pyroar/all/mega/none/walk.bmd")),
            Map.entry("pyroar/mega/shiny", new ResourceSet("pixelmon:pokemon/668_pyroar/all/mega/none/1.bmd", "pixelmon:pokemon/668_pyroar/all/mega/shiny/texture.png", "pixelmon:pokemon/668_pyroar/all/mega/none/idle.bmd", "pixelmon:pokemon/668_pyroar/all/mega/none/walk.bmd")),
            Map.entry("floette/mega/none", new ResourceSet("pixelmon:pokemon/670_floette/all/mega/none/1.bmd", "pixelmon:pokemon/670_floette/all/mega/none/texture.png", "pixelmon:pokemon/670_floette/all/mega/none/idle.bmd", "pixelmon:pokemon/670_floette/all/mega/none/walk.bmd")),
            Map.entry("floette/mega/shiny", new ResourceSet("pixelmon:pokemon/670_floette/all/mega/none/1.bmd", "pixelmon:pokemon/670_floette/all/mega/shiny/texture.png", "pixelmon:pokemon/670_floette/all/mega/none/idle.bmd", "pixelmon:pokemon/670_floette/all/mega/none/walk.bmd")),
            Map.entry("meowstic/mega/none", new ResourceSet("pixelmon:pokemon/678_meowstic/all/mega/none/1.bmd", "pixelmon:pokemon/678_meowstic/all/mega/none/texture.png", "pixelmon:pokemon/678_meowstic/all/mega/none/idle.bmd", "pixelmon:pokemon/678_meowstic/all/mega/none/walk.bmd")),
            Map.entry("meowstic/mega/shiny", new ResourceSet("pixelmon:pokemon/678_meowstic/all/mega/none/1.bmd", "pixelmon:pokemon/678_meowstic/all/mega/shiny/texture.png", "pixelmon:pokemon/678_meowstic/all/mega/none/idle.bmd", "pixelmon:pokemon/678_meowstic/all/mega/none/walk.bmd")),
            Map.entry("malamar/mega/none", new ResourceSet("pixelmon:pokemon/687_malamar/all/mega/none/1.bmd", "pixelmon:pokemon/687_malamar/all/mega/none/texture.png", "pixelmon:pokemon/687_malamar/all/mega/none/idle.bmd", "pixelmon:pokemon/687_malamar/all/mega/none/walk.bmd")),
            Map.entry("malamar/mega/shiny", new ResourceSet("pixelmon:pokemon/687_malamar/all/mega/none/1.bmd", "pixelmon:pokemon/687_malamar/all/mega/shiny/texture.png", "pixelmon:pokemon/687_malamar/all/mega/none/idle.bmd", "pixelmon:pokemon/687_malamar/all/mega/none/walk.bmd")),
            Map.entry("barbaracle/mega/none", new ResourceSet("pixelmon:pokemon/689_barbaracle/all/mega/none/1.bmd", "pixelmon:pokemon/689_barbaracle/all/mega/none/texture.png", "pixelmon:pokemon/689_barbaracle/all/mega/none/idle.bmd", "pixelmon:pokemon/689_barbaracle/all/mega/none/walk.bmd")),
            Map.entry("barbaracle/mega/shiny", new ResourceSet("pixelmon:pokemon/689_barbaracle/all/mega/none/1.bmd", "pixelmon:pokemon/689_barbaracle/all/mega/shiny/texture.png", "pixelmon:pokemon/689_barbaracle/all/mega/none/idle.bmd", "pixelmon:pokemon/689_barbaracle/all/mega/none/walk.bmd")),
            Map.entry("dragalge/mega/none", new ResourceSet("pixelmon:pokemon/691_dragalge/all/mega/none/1.bmd", "pixelmon:pokemon/691_dragalge/all/mega/none/texture.png", "pixelmon:pokemon/691_dragalge/all/mega/none/idle.bmd", "pixelmon:pokemon/691_dragalge/all/mega/none/walk.bmd")),
            Map.entry("dragalge/mega/shiny", new ResourceSet("pixelmon:pokemon/691_dragalge/all/mega/none/1.bmd", "pixelmon:pokemon/691_dragalge/all/mega/shiny/texture.png", "pixelmon:pokemon/691_dragalge/all/mega/none/idle.bmd", "pixelmon:pokemon/691_dragalge/all/mega/none/walk.bmd")),
            Map.entry("hawlucha/mega/none", new ResourceSet("pixelmon:pokemon/701_hawlucha/all/mega/none/1.bmd", "pixelmon:pokemon/701_hawlucha/all/mega/none/texture.png", "pixelmon:pokemon/701_hawlucha/all/mega/none/idle.bmd", "pixelmon:pokemon/701_hawlucha/all/mega/none/walk.bmd")),
            Map.entry("hawlucha/mega/shiny", new ResourceSet("pixelmon:pokemon/701_hawlucha/all/mega/none/1.bmd", "pixelmon:pokemon/701_hawlucha/all/mega/shiny/texture.png", "pixelmon:pokemon/701_hawlucha/all/mega/none/idle.bmd", "pixelmon:pokemon/701_hawlucha/all/mega/none/walk.bmd")),
            Map.entry("zygarde/mega/none", new ResourceSet("pixelmon:pokemon/718_zygarde/all/mega/none/1.bmd", "pixelmon:pokemon/718_zygarde/all/mega/none/texture.png", "pixelmon:pokemon/718_zygarde/all/mega/none/idle.bmd", "pixelmon:pokemon/718_zygarde/all/mega/none/walk.bmd")),
            Map.entry("zygarde/mega/shiny", new ResourceSet("pixelmon:pokemon/718_zygarde/all/mega/none/1.bmd", "pixelmon:pokemon/718_zygarde/all/mega/shiny/texture.png", "pixelmon:pokemon/718_zygarde/all/mega/none/idle.bmd", "pixelmon:pokemon/718_zygarde/all/mega/none/walk.bmd")),
            Map.entry("crabominable/mega/none", new ResourceSet("pixelmon:pokemon/740_crabominable/all/mega/none/1.bmd", "pixelmon:pokemon/740_crabominable/all/mega/none/texture.png", "pixelmon:pokemon/740_crabominable/all/mega/none/idle.bmd", "pixelmon:pokemon/740_crabominable/all/mega/none/walk.bmd")),
            Map.entry("crabominable/mega/shiny", new ResourceSet("pixelmon:pokemon/740_crabominable/all/mega/none/1.bmd", "pixelmon:pokemon/740_crabominable/all/mega/shiny/texture.png", "pixelmon:pokemon/740_crabominable/all/mega/none/idle.bmd", "pixelmon:pokemon/740_crabominable/all/mega/none/walk.bmd")),
            Map.entry("golisopod/mega/none", new ResourceSet("pixelmon:pokemon/768_golisopod/all/mega/none/1.bmd", "pixelmon:pokemon/768_golisopod/all/mega/none/texture.png", "pixelmon:pokemon/768_golisopod/all/mega/none/idle.bmd", "pixelmon:pokemon/768_golisopod/all/mega/none/walk.bmd")),
            Map.entry("golisopod/mega/shiny", new ResourceSet("pixelmon:pokemon/768_golisopod/all/mega/none/1.bmd", "pixelmon:pokemon/768_golisopod/all/mega/shiny/texture.png", "pixelmon:pokemon/768_golisopod/all/mega/none/idle.bmd", "pixelmon:pokemon/768_golisopod/all/mega/none/walk.bmd")),
            Map.entry("drampa/mega/none", new ResourceSet("pixelmon:pokemon/780_drampa/all/mega/none/1.bmd", "pixelmon:pokemon/780_drampa/all/mega/none/texture.png", "pixelmon:pokemon/780_drampa/all/mega/none/idle.bmd", "pixelmon:pokemon/780_drampa/all/mega/none/walk.bmd")),
            Map.entry("drampa/mega/shiny", new ResourceSet("pixelmon:pokemon/780_drampa/all/mega/none/1.bmd", "pixelmon:pokemon/780_drampa/all/mega/shiny/texture.png", "pixelmon:pokemon/780_drampa/all/mega/none/idle.bmd", "pixelmon:pokemon/780_drampa/all/mega/none/walk.bmd")),
            Map.entry("magearna/mega/none", new ResourceSet("pixelmon:pokemon/801_magearna/all/mega/none/1.bmd", "pixelmon:pokemon/801_magearna/all/mega/none/texture.png", "pixelmon:pokemon/801_magearna/all/mega/none/idle.bmd", "pixelmon:pokemon/801_magearna/all/mega/none/walk.bmd")),
            Map.entry("magearna/mega/shiny", new ResourceSet("pixelmon:pokemon/801_magearna/all/mega/none/1.bmd", "pixelmon:pokemon/801_magearna/all/mega/shiny/texture.png", "pixelmon:pokemon/801_magearna/all/mega/none/idle.bmd", "pixelmon:pokemon/801_magearna/all/mega/none/walk.bmd")),
            Map.entry("zeraora/mega/none", new ResourceSet("pixelmon:pokemon/807_zeraora/all/mega/none/1.bmd", "pixelmon:pokemon/807_zeraora/all/mega/none/texture.png", "pixelmon:pokemon/807_zeraora/all/mega/none/idle.bmd", "pixelmon:pokemon/807_zeraora/all/mega/none/walk.bmd")),
            Map.entry("zeraora/mega/shiny", new ResourceSet("pixelmon:pokemon/807_zeraora/all/mega/none/1.bmd", "pixelmon:pokemon/807_zeraora/all/mega/shiny/texture.png", "pixelmon:pokemon/807_zeraora/all/mega/none/idle.bmd", "pixelmon:pokemon/807_zeraora/all/mega/none/walk.bmd")),
            Map.entry("falinks/mega/none", new ResourceSet("pixelmon:pokemon/870_falinks/all/mega/none/1.bmd", "pixelmon:pokemon/870_falinks/all/mega/none/texture.png", "pixelmon:pokemon/870_falinks/all/mega/none/idle.bmd", "pixelmon:pokemon/870_falinks/all/mega/none/walk.bmd")),
            Map.entry("falinks/mega/shiny", new ResourceSet("pixelmon:pokemon/870_falinks/all/mega/none/1.bmd", "pixelmon:pokemon/870_falinks/all/mega/shiny/texture.png", "pixelmon:pokemon/870_falinks/all/mega/none/idle.bmd", "pixelmon:pokemon/870_falinks/all/mega/none/walk.bmd")),
            Map.entry("scovillain/mega/none", new ResourceSet("pixelmon:pokemon/952_scovillain/all/mega/none/1.bmd", "pixelmon:pokemon/952_scovillain/all/mega/none/texture.png", "pixelmon:pokemon/952_scovillain/all/mega/none/idle.bmd", "pixelmon:pokemon/952_scovillain/all/mega/none/walk.bmd")),
            Map.entry("scovillain/mega/shiny", new ResourceSet("pixelmon:pokemon/952_scovillain/all/mega/none/1.bmd", "pixelmon:pokemon/952_scovillain/all/mega/shiny/texture.png", "pixelmon:pokemon/952_scovillain/all/mega/none/idle.bmd", "pixelmon:pokemon/952_scovillain/all/mega/none/walk.bmd")),
            Map.entry("glimmora/mega/none", new ResourceSet("pixelmon:pokemon/970_glimmora/all/mega/none/1.bmd", "pixelmon:pokemon/970_glimmora/all/mega/none/texture.png", "pixelmon:pokemon/970_glimmora/all/mega/none/idle.bmd", "pixelmon:pokemon/970_glimmora/all/mega/none/walk.bmd")),
            Map.entry("glimmora/mega/shiny", new ResourceSet("pixelmon:pokemon/970_glimmora/all/mega/none/1.bmd", "pixelmon:pokemon/970_glimmora/all/mega/shiny/texture.png", "pixelmon:pokemon/970_glimmora/all/mega/none/idle.bmd", "pixelmon:pokemon/970_glimmora/all/mega/none/walk.bmd")),
            Map.entry("tatsugiri/mega/none", new ResourceSet("pixelmon:pokemon/978_tatsugiri/all/mega/none/1.bmd", "pixelmon:pokemon/978_tatsugiri/all/mega/none/texture.png", "pixelmon:pokemon/978_tatsugiri/all/mega/none/idle.bmd", "pixelmon:pokemon/978_tatsugiri/all/mega/none/walk.bmd")),
            Map.entry("tatsugiri/mega/shiny", new ResourceSet("pixelmon:pokemon/978_tatsugiri/all/mega/none/1.bmd", "pixelmon:pokemon/978_tatsugiri/all/mega/shiny/texture.png", "pixelmon:pokemon/978_tatsugiri/all/mega/none/idle.bmd", "pixelmon:pokemon/978_tatsugiri/all/mega/none/walk.bmd")),
            Map.entry("baxcalibur/mega/none", new ResourceSet("pixelmon:pokemon/998_baxcalibur/all/mega/none/1.bmd", "pixelmon:pokemon/998_baxcalibur/all/mega/none/texture.png", "pixelmon:pokemon/998_baxcalibur/all/mega/none/idle.bmd", "pixelmon:pokemon/998_baxcalibur/all/mega/none/walk.bmd")),
            Map.entry("baxcalibur/mega/shiny", new ResourceSet("pixelmon:pokemon/998_baxcalibur/all/mega/none/1.bmd", "pixelmon:pokemon/998_baxcalibur/all/mega/shiny/texture.png", "pixelmon:pokemon/998_baxcalibur/all/mega/none/idle.bmd", "pixelmon:pokemon/998_baxcalibur/all/mega/none/walk.bmd"))
    );

    /**
     * Each BY_ITEM value becomes "species/form", so Target("raichu", "megax", 26) gives
     * "raichu/megax", which is the first two segments of a RESOURCES key such as
     * "raichu/megax/shiny". The set collapses duplicates if two items ever name the same species
     * and form. Static initializers run in textual order, so this field must stay below BY_ITEM.
     * If it were moved above, BY_ITEM would still be null here and class initialization would fail
     * with a NullPointerException. The resulting set cannot be modified, and its iteration order
     * is unspecified.
     */
    public static final Set<String> TARGET_FORMS = BY_ITEM.values().stream()
            .map(target -> target.species() + "/" + target.form())
            .collect(Collectors.toUnmodifiableSet());

    /**
     * Declaring this constructor private stops the compiler from adding a public default one, so
     * the class cannot be instantiated from outside.
     */
    private MegaTargetCatalog() {
    }

    /**
     * Returns the Target for an item id, or null when the id is null, blank, unknown, or differs
     * from a key by anything other than letter case or surrounding whitespace.
     */
    public static Target targetForItem(String id) {
        // normalizeId turns a null id into an empty string, so Map.get never receives null, which
        // this Map.ofEntries map would reject with a NullPointerException. The empty string
        // matches no key, so the call returns null. For example, " PIXELMON:Raichunite_Y " becomes
        // "pixelmon:raichunite_y" and returns Target("raichu", "megay", 26). By contrast,
        // "pixelmon:raichunite-y" finds nothing, because hyphens and underscores are not unified
        // for ids.
        return BY_ITEM.get(normalizeId(id));
    }

    /**
     * Only the species argument is normalized, while target.species() is compared exactly as
     * stored. A Target's species must therefore already be lowercase and free of spaces,
     * underscores and hyphens, as every BY_ITEM entry is.
     */
    public static boolean speciesMatches(Target target, String species) {
        // The null check on target comes first, so a failed targetForItem lookup can be passed
        // straight in and simply yields false. For example, with the raichu target, "Raichu"
        // normalizes to "raichu" and matches, while "Mega Raichu" normalizes to "megaraichu" and
        // does not. A null species becomes "", so it gives false for any target whose species is
        // non-empty.
        return target != null && target.species().equals(normalize(species));
    }

    /**
     * Builds a loose comparison key for names: the text is lowercased, then every space,
     * underscore and hyphen is deleted, and null becomes "". Other characters, such as dots,
     * apostrophes or tabs, pass through unchanged.
     */
    public static String normalize(String value) {
        // Locale.ROOT makes the lowercasing independent of the default locale, so "I" always
        // becomes "i" and never a dotless i, as it would under a Turkish locale. For example,
        // "Garchomp_Mega-Z" becomes "garchompmegaz". Separators are deleted rather than replaced,
        // so different inputs can collide: "ab-c" and "a_bc" both give "abc".
        return value == null ? "" : value.toLowerCase(Locale.ROOT).replace(" ", "").replace("_", "").replace("-", "");
    }

    /**
     * Ids are normalized more gently than names: underscores, hyphens and inner spaces are kept,
     * because they are part of keys such as "pixelmon:raichunite_x" and must survive for the
     * lookup to succeed.
     */
    public static String normalizeId(String value) {
        // trim removes leading and trailing characters up to and including the space character, so
        // tabs and newlines at the ends go too. The colon between namespace and path is left
        // intact, and null maps to "".
        return value == null ? "" : value.toLowerCase(Locale.ROOT).trim();
    }

    // Maps a "pixelmon:pokemon/..." resource id to its location under the mod's texture assets.
    public static String classpathPath(String path) {
        // isBlank treats an empty string and a whitespace-only string alike, so an id of just
        // spaces is rejected here rather than passed on to the prefix check.
        if (path == null || path.isBlank()) {
            // An empty string, not null, signals "no path", the same convention normalize and
            // normalizeId use for null input. As a result, this method never returns null.
            return "";
        }
        // Only ids starting with the exact lowercase text "pixelmon:pokemon/" are rewritten. The
        // "pixelmon:" namespace is cut off by its own length, and the rest, which still begins
        // with "pokemon/", is appended to "assets/pixelmon/textures/". For example,
        // "pixelmon:pokemon/026_raichu/all/megax/none/1.bmd" becomes
        // "assets/pixelmon/textures/pokemon/026_raichu/all/megax/none/1.bmd", so model and
        // animation files also resolve under the textures folder. Any other non-blank string,
        // including one with leading spaces or uppercase letters, is returned unchanged.
        return path.startsWith("pixelmon:pokemon/") ? "assets/pixelmon/textures/" + path.substring("pixelmon:".length()) : path;
    }

    /**
     * An immutable value naming the species and form that an item selects. For every BY_ITEM
     * entry, species and form equal the first two segments of its RESOURCES keys, and dex equals
     * the number in that species' resource folder padded to three digits, so 26 pairs with
     * "026_raichu". A new entry should keep all three in step with its RESOURCES lines.
     */
    public record Target(String species, String form, int dex) {
    }

    /**
     * Holds four resource ids for one species, form and palette, each in the
     * "pixelmon:pokemon/..." form that classpathPath rewrites. In each "shiny" entry of RESOURCES,
     * only texture points into the shiny folder, while model, idle and walk repeat the "none"
     * paths. Adding a shiny palette for a new form therefore needs only a shiny texture file and
     * no separate model or animation files.
     */
    public record ResourceSet(String model, String texture, String idle, String walk) {
    }
}

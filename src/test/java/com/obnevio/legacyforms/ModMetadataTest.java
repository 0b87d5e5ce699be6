/*
 * Reads two mod resources as text and checks them against the code. The first [[mods]] entry's
 * modId and version must equal MOD_ID and VERSION. After loading the mod, the keys of en_us.json
 * must be exactly the creative tab key plus one "item.namespace.path" key for each registered
 * item, with no key missing and none extra.
 */
package com.obnevio.legacyforms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import org.junit.jupiter.api.Test;

class ModMetadataTest
{
    private static String resource(String path) throws IOException
    {
        try (InputStream in = ModMetadataTest.class.getResourceAsStream(path))
        {
            // A resource that is not on the classpath makes getResourceAsStream return null, and
            // the test then fails here with a NullPointerException.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void theLoaderFindsTheModByItsIdAndTheTabAndEveryItemHaveAName() throws IOException
    {
        // The pattern needs modId and then version directly after [[mods]], separated only by
        // whitespace, so reordering those keys in the toml fails the match.
        Matcher mod = Pattern.compile("\\[\\[mods]]\\s+modId\\s*=\\s*\"([^\"]*)\"\\s+version\\s*=\\s*\"([^\"]*)\"")
                .matcher(resource("/META-INF/neoforge.mods.toml"));
        assertTrue(mod.find());
        assertEquals(List.of(LegacyFormsMod.MOD_ID, LegacyFormsMod.VERSION), List.of(mod.group(1), mod.group(2)));

        TestHost.load();
        Set<String> names = new HashSet<>();
        // Every "key": "value" pair with non-empty strings counts as a name; the values are not
        // checked.
        Matcher entry = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"[^\"]+\"").matcher(resource("/assets/legacyforms/lang/en_us.json"));
        while (entry.find())
        {
            names.add(entry.group(1));
        }
        Set<String> expected = new HashSet<>(Set.of("itemGroup.legacyforms"));
        // Each registry id becomes a language key, so "legacyforms:clefablite" becomes
        // "item.legacyforms.clefablite".
        BuiltInRegistries.ITEM.keySet().forEach(id -> expected.add("item." + id.replace(':', '.')));
        // 40 items plus the tab key make 41; comparing sets also catches a stray key in the file.
        assertEquals(41, expected.size());
        assertEquals(expected, names);
    }
}

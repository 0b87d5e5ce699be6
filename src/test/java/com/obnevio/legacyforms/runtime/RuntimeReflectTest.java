/*
 * Runs RuntimeReflect against small nested classes shaped like a screen hierarchy. The cases are
 * an inherited protected method, an interface default, overloads told apart by argument count and
 * type, int parameters given boxed values, a superclass field shadowed by a subclass field of the
 * same name but another type, and a method that throws. Each lookup that cannot succeed must
 * answer null or false rather than throw.
 */
package com.obnevio.legacyforms.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.legacyforms.LegacyFormsMod;
import com.obnevio.legacyforms.TestHost;

import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class RuntimeReflectTest {

    static class Manager {
    }

    interface Named {
        default String getName() {
            return "clefable";
        }
    }

    static class Screen {
        private int width = 320;
        /**
         * bm has type Manager here and String in the subclass, so the search by the type name
         * "Manager" must pass over the subclass field and read this one.
         */
        private final Manager bm = new Manager();

        protected String addRenderableWidget(Object widget) {
            return "added " + widget;
        }
    }

    static class BattleScreen extends Screen implements Named {
        // Shadows the superclass's bm, which the type-name search must still find.
        private final String bm = "label";

        /**
         * The zero-argument call can only fit this overload, and the one-argument call can only
         * fit the next one, because accepts compares parameter counts first.
         */
        boolean canMegaEvolve() {
            return true;
        }

        String canMegaEvolve(Object pokemon) {
            return "only " + pokemon;
        }

        /**
         * Called with the boxed values 8 and 52, the wrapped int parameters accept Integer, giving
         * 60.
         */
        int bounds(int x, int y) {
            return x + y;
        }

        /**
         * The exception comes back wrapped in InvocationTargetException, which is a
         * ReflectiveOperationException, so call answers null.
         */
        void breaks() {
            throw new IllegalStateException("broken");
        }
    }

    @Test
    void callTellsOverloadsApartBoxesPrimitivesAndReachesInheritedProtectedMethods() {
        BattleScreen screen = new BattleScreen();
        assertEquals(true, RuntimeReflect.call(screen, "canMegaEvolve"));
        assertEquals("only clefable", RuntimeReflect.call(screen, "canMegaEvolve", "clefable"));
        assertEquals(60, RuntimeReflect.call(screen, "bounds", 8, 52));
        // addRenderableWidget is protected and declared on Screen, so it is found by climbing the
        // declared methods; getMethods lists only public ones.
        assertEquals("added MEGA", RuntimeReflect.call(screen, "addRenderableWidget", "MEGA"));
        // getName is declared only on Named, so no class's declared methods hold it; it is found
        // among the public methods as an interface default.
        assertEquals("clefable", RuntimeReflect.call(screen, "getName"));

        // Each of these answers null: no target, no such name, a wrong argument count, null for
        // a primitive, a void method and a method that throws.
        assertNull(RuntimeReflect.call(null, "canMegaEvolve"));
        assertNull(RuntimeReflect.call(screen, "getCurrentPokemon"));
        assertNull(RuntimeReflect.call(screen, "bounds", 8));
        // A null argument cannot fill the int parameter, so no overload fits.
        assertNull(RuntimeReflect.call(screen, "bounds", 8, null));
        assertNull(RuntimeReflect.call(screen, "breaks"));
    }

    @Test
    void fieldsAreReadAndWrittenThroughSuperclassesAndFoundByTypeName() {
        BattleScreen screen = new BattleScreen();
        assertEquals(320, RuntimeReflect.field(screen, "width"));
        assertTrue(RuntimeReflect.setField(screen, "width", 200));
        assertEquals(200, RuntimeReflect.field(screen, "width"));
        // The cast reads Screen's own bm, which must be the very instance that the type-name
        // search returns.
        assertSame(((Screen) screen).bm, RuntimeReflect.findFieldByTypeName(screen, "Manager"));

        // A String cannot go into an int field, so set throws and setField reports false.
        assertFalse(RuntimeReflect.setField(screen, "width", "wide"));
        assertFalse(RuntimeReflect.setField(screen, "missing", 1));
        assertNull(RuntimeReflect.field(screen, "missing"));
        assertNull(RuntimeReflect.field(null, "width"));
        // No field in the hierarchy has that type, so the search ends with null.
        assertNull(RuntimeReflect.findFieldByTypeName(screen, "ClientBattleManager"));
    }

    @Test
    void valuesAreReadStrictlyAndLogTokensHaveNoSpaces() {
        assertTrue(RuntimeReflect.bool(Boolean.TRUE));
        // Only Boolean.TRUE counts as true; the string "true" does not.
        assertFalse(RuntimeReflect.bool("true"));
        assertFalse(RuntimeReflect.bool(null));
        // A Long is a Number and gives 3; the string "3" is not, so the fallback 9 is used.
        assertEquals(3, RuntimeReflect.integer(3L, 9));
        assertEquals(9, RuntimeReflect.integer("3", 9));
        // Each run of whitespace becomes a single underscore, so "Tapu \t Lele\nx" gives
        // "Tapu_Lele_x"; String.valueOf turns null into "null".
        assertEquals("Tapu_Lele_x", RuntimeReflect.safe("Tapu \t Lele\nx"));
        assertEquals("null", RuntimeReflect.safe(null));
    }

    @Test
    void registryIdReadsTheItemOrTheStacksItem() {
        TestHost.load();
        assertEquals("legacyforms:legacy_prism", RuntimeReflect.registryId(LegacyFormsMod.LEGACY_PRISM.get()));
        // The stack is first reduced to its item by getItem, so it gives the same id as the item
        // itself.
        assertEquals("legacyforms:legacy_prism", RuntimeReflect.registryId(new ItemStack(LegacyFormsMod.LEGACY_PRISM.get())));
        // A String has no getItem and no registry key, so registryId answers null.
        assertNull(RuntimeReflect.registryId("not an item"));
    }
}

/*
 * Uses reflection to reach into a mod's battle screen, where it adds a fallback MEGA button or
 * hides the native evolve button depending on the battle state. Three entry points (screen init,
 * render and a compatibility init) each hand inject a way to register widgets, either through the
 * event or directly on the screen. inject reads the battle manager, the current pokemon, its held
 * item and the player's mega item, then derives a mode. Pressing the button runs armMega, which
 * first tries the screen's own evo click and then writes the manager's mega fields directly.
 * Weak-keyed collections, each locked on itself, remember per screen whether a button was added,
 * whether the hook was logged and the last diagnostic line, so log lines repeat only when the
 * state changes.
 */
package com.obnevio.legacyforms.client;

import com.obnevio.legacyforms.LegacyFormsMod;
import com.obnevio.legacyforms.runtime.MegaLog;
import com.obnevio.legacyforms.runtime.MegaTargetCatalog;
import com.obnevio.legacyforms.runtime.RuntimeReflect;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MegaUiBridge {

    private static final String VERSION = LegacyFormsMod.VERSION;

    // Screens that currently hold the fallback button. Weak keys let closed screens drop out. Each
    // inject pass re-syncs this set against the widgets actually found on the screen.
    private static final Set<Object> INJECTED_SCREENS = Collections.newSetFromMap(new WeakHashMap<>());

    // Screens whose BRIDGE_HOOK line has already been logged.
    private static final Set<Object> PROBED_SCREENS = Collections.newSetFromMap(new WeakHashMap<>());

    // The last diagnostic key logged for each screen. It lets diagProbeOnce skip lines that have
    // not changed.
    private static final Map<Object, String> LAST_DIAG = new WeakHashMap<>();

    private MegaUiBridge() {
    }

    // The init hook pulls the screen from the event and registers through the event's listener
    // list.
    public static void onScreenInit(Object screenEvent) {
        Object screen = RuntimeReflect.call(screenEvent, "getScreen");
        logHookOnce(screen, "Screen.Init.Post");
        injectFromEvent(screenEvent, screen, "INIT");
    }

    // The render path reads the screen's children directly, so a button missed at init can still
    // be added later. The existing-button check and the injected flag keep this to one button per
    // screen.
    public static void onScreenRender(Object screen, Object poseStack) {
        logHookOnce(screen, "Screen.Render.Post");
        if (screen != null) {
            injectFromScreen(screen, "RENDER_FALLBACK");
        }
    }

    // Same as onScreenInit, but with no hook log and with the source label INIT_COMPAT.
    public static void onInit(Object event) {
        Object screen = RuntimeReflect.call(event, "getScreen");
        injectFromEvent(event, screen, "INIT_COMPAT");
    }

    private static void injectFromEvent(Object event, Object screen, String source) {
        if (screen == null) {
            return;
        }
        List<?> listeners = listeners(event, screen);
        // A widget counts as added if addListener returned non-null or the widget shows up when
        // the listener list is read again after the add.
        inject(screen, listeners, widget -> {
            Object added = RuntimeReflect.call(event, "addListener", widget);
            List<?> after = listeners(event, screen);
            return after.contains(widget) || added != null;
        }, source);
    }

    private static void injectFromScreen(Object screen, String source) {
        if (screen == null) {
            return;
        }
        // Passing a null event makes listeners fall back to the screen's children.
        List<?> listeners = listeners(null, screen);
        inject(screen, listeners, widget -> addToScreen(screen, widget), source);
    }

    private static void inject(Object screen, List<?> listeners, Registrar registrar, String source) {
        String screenName = screen.getClass().getName();

        // Screens outside battle leave silently, without a diagnostic line.
        if (!isPixelmonBattleScreen(screen)) {
            return;
        }
        if (!isMegaActionScreen(screen, listeners)) {
            diagProbeOnce(screen, source, screenName, "NOT_ACTION_SCREEN",
                    false, false, false, false, "none", "unknown", false, false, false);
            return;
        }

        try {
            // The manager is looked up by field type name first and by the field name bm second.
            Object foundBm = RuntimeReflect.findFieldByTypeName(screen, "ClientBattleManager");
            if (foundBm == null) {
                foundBm = RuntimeReflect.field(screen, "bm");
            }
            Object bm = foundBm;
            Object pokemon = currentPokemon(bm);
            if (bm == null || pokemon == null) {
                diagProbeOnce(screen, source, screenName, "NO_BATTLE_CONTEXT",
                        false, false, false, false, "none", "unknown", false, false, false);
                return;
            }

            // globalMega is the manager-wide check with no arguments. nativeEligible asks about
            // this pokemon specifically.
            boolean globalMega = RuntimeReflect.bool(RuntimeReflect.call(bm, "canMegaEvolve"));
            boolean nativeEligible = RuntimeReflect.bool(RuntimeReflect.call(bm, "canMegaEvolve", pokemon));

            String item = heldItemId(pokemon);
            String species = speciesName(pokemon);
            MegaTargetCatalog.Target target = MegaTargetCatalog.targetForItem(item);
            // itemMapped needs a catalog entry for the held item whose species matches.
            // mappedSpecies only asks whether any entry matches the species, whatever the item.
            boolean itemMapped = target != null && MegaTargetCatalog.speciesMatches(target, species);
            boolean mappedSpecies = catalogContainsSpecies(species);
            boolean playerMega = playerCanMega();

            // These two flags cannot both be true, because the second one requires nativeEligible
            // to be false.
            boolean nativeTargetReady = nativeEligible && itemMapped && playerMega;
            boolean mappedFallbackEligible = globalMega && itemMapped && playerMega && !nativeEligible;

            Object megaEvolution = RuntimeReflect.field(bm, "megaEvolution");
            // A non-null megaEvolution means a mega was already committed. megaEvolving means it
            // is armed for this turn. Either one locks out the fallback.
            boolean megaCommitted = megaEvolution != null;
            boolean megaArmed = RuntimeReflect.bool(RuntimeReflect.field(bm, "megaEvolving"));
            boolean megaLocked = megaCommitted || megaArmed;

            boolean canTera = RuntimeReflect.bool(RuntimeReflect.call(bm, "canTerastallize"));
            boolean hasTeraEnergy = RuntimeReflect.bool(RuntimeReflect.call(bm, "hasTerastalEnergy"));
            boolean teraOrbEnabled = RuntimeReflect.bool(RuntimeReflect.call(bm, "hasTeraOrbEnabled"));

            Object evoButton = findEvoButton(listeners);
            // The native button is switched off only for species the catalog knows, when the
            // player has no usable mega item or the held item does not pair with the species. It
            // is never switched off while canTera or teraOrbEnabled holds, so the tera path is left
            // as is.
            if (evoButton != null && mappedSpecies && (!playerMega || !itemMapped) && !canTera && !teraOrbEnabled) {
                disableNativeMegaButton(evoButton, !playerMega ? "NO_MEGA_RING" : "PAIR_MISMATCH", species, item, target);
            }
            // Read after the possible disable above, so a button that was just hidden counts as
            // unusable.
            boolean nativeButton = isUsableWidget(evoButton);
            Object teraButton = findTeraButton(listeners, screen);
            Object existing = findFallbackMegaButton(listeners);
            // canTera alone forces overlap to true. Otherwise it is a rectangle test between the
            // evo and tera buttons.
            boolean overlap = canTera || (nativeButton && teraButton != null && overlap(evoButton, teraButton));
            if (canTera) {
                MegaLog.info("[LegacyMegaUI " + VERSION + "] TERA_COEXISTENCE nativeEligible=true orb="
                        + teraOrbEnabled + " energy=" + hasTeraEnergy + " preserveNativeEvoButton=true species=" + species
                        + " stone=" + item);
            }

            // Example: nativeEligible, a mapped item, a ring, a usable native button and no tera
            // or overlap gives false here, and mappedFallbackEligible is false too, so no fallback
            // appears. With canTera true, overlap becomes true and the fallback is shown.
            boolean showNativeReadyFallback = !megaLocked && (nativeTargetReady && (!nativeButton || overlap));
            boolean showFallback = !megaLocked && (showNativeReadyFallback || mappedFallbackEligible);
            // Checked in priority order: committed, then armed, then no ring, then native-ready,
            // then mapped-compat.
            String mode = megaCommitted ? "ALREADY_MEGA_USED"
                    : megaArmed ? "MEGA_ARMED"
                    : !playerMega ? "NO_MEGA_RING"
                    : nativeTargetReady ? "NATIVE_ELIGIBLE"
                    : mappedFallbackEligible ? "MAPPED_COMPAT" : "NOT_ELIGIBLE";

            // Re-syncs the flag with the real widget list. If the button disappeared, for example
            // because the screen rebuilt its widgets, the flag is cleared so the button can be
            // added again.
            if (existing != null) {
                markInjected(screen);
            } else if (isInjected(screen)) {
                unmarkInjected(screen);
            }

            if (showFallback && existing == null && !isInjected(screen)) {
                Object button = buildButton("MEGA", 8, 52, 88, 20, () -> armMega(screen, bm, pokemon, target, mode));

                if (button != null) {
                    boolean added = registrar.add(button);
                    // A false result from the registrar still counts as success if the screen's
                    // children contain the button.
                    if (added || containsListener(screen, button)) {
                        markInjected(screen);
                        MegaLog.info("[LegacyMegaUI " + VERSION + "] UI_MODE action=FALLBACK_BUTTON_ADDED source=" + source
                                + " screen=" + RuntimeReflect.safe(screenName)
                                + " mode=" + mode + " species=" + species + " stone=" + item
                                + " target=" + targetText(target) + " globalMega=" + globalMega
                                + " nativeEligible=" + nativeTargetReady + " megaCommitted=" + megaCommitted
                                + " megaArmed=" + megaArmed + " nativeButton=" + nativeButton
                                + " teraOverlap=" + overlap
                                + " x=8 y=52");
                    } else {
                        MegaLog.warn("[LegacyMegaUI " + VERSION + "] UI_MODE action=FALLBACK_BUTTON_ADD_FAILED source=" + source
                                + " screen=" + RuntimeReflect.safe(screenName)
                                + " mode=" + mode + " species=" + species + " stone=" + item
                                + " target=" + targetText(target));
                    }
                }
            }

            // Logged after any add, and only when the key differs from this screen's last one.
            diagProbeOnce(screen, source, screenName, mode, globalMega, nativeTargetReady, nativeButton, overlap, item,
                    targetText(target), mappedSpecies, megaCommitted, megaArmed);
        } catch (Throwable t) {
            MegaLog.warn("[LegacyMegaUI " + VERSION + "] UI_ERROR source=" + source + " screen=" + RuntimeReflect.safe(screenName)
                    + " type=" + t.getClass().getSimpleName()
                    + " message=" + RuntimeReflect.safe(String.valueOf(t.getMessage())));
        }
    }

    // The press handler refuses to act once megaEvolution is set. Otherwise it calls the screen's
    // native evo click, and if that did not arm the manager and a catalog target exists, it sets
    // megaEvolving and megaEvolution (to the pokemon's UUID) directly. The logged action reports
    // whether both writes succeeded.
    private static void armMega(Object screen, Object bm, Object pokemon, MegaTargetCatalog.Target target, String mode) {
        Object committed = RuntimeReflect.field(bm, "megaEvolution");
        if (committed != null) {
            MegaLog.info("[LegacyMegaUI " + VERSION + "] UI_MODE action=BLOCKED_ALREADY_MEGA_USED mode=" + mode
                    + " megaEvolution=" + RuntimeReflect.safe(String.valueOf(committed)) + " target=" + targetText(target));
            return;
        }

        boolean wasArmed = RuntimeReflect.bool(RuntimeReflect.field(bm, "megaEvolving"));
        RuntimeReflect.call(screen, "clickedOnEvoButton", pokemon);
        boolean afterNative = RuntimeReflect.bool(RuntimeReflect.field(bm, "megaEvolving"));
        String action = "NATIVE_CLICK";

        if (!afterNative && target != null) {
            Object uuid = RuntimeReflect.field(pokemon, "pokemonUUID");
            boolean armed = RuntimeReflect.setField(bm, "megaEvolving", true);
            boolean committedSet = RuntimeReflect.setField(bm, "megaEvolution", uuid);
            afterNative = RuntimeReflect.bool(RuntimeReflect.field(bm, "megaEvolving"));
            action = armed && committedSet ? "COMPAT_ARMED" : "COMPAT_ARM_FAILED";
        }

        MegaLog.info("[LegacyMegaUI " + VERSION + "] UI_MODE action=" + action + " mode=" + mode
                + " before=" + wasArmed + " after=" + afterNative
                + " target=" + targetText(target) + " battleModeExpected=MEGA_EVOLUTION");
    }

    // A linear scan over every catalog entry. An empty catalog gives false.
    private static boolean catalogContainsSpecies(String species) {
        for (MegaTargetCatalog.Target target : MegaTargetCatalog.BY_ITEM.values()) {
            if (MegaTargetCatalog.speciesMatches(target, species)) {
                return true;
            }
        }
        return false;
    }

    // Gets the client player through the game's static getInstance. It then searches the extension
    // class for a getPlayerMegaItem method that takes exactly one parameter accepting that player,
    // and asks the returned item whether it can mega. No player, no matching method, a null item
    // or any exception all give false.
    private static boolean playerCanMega() {
        try {
            Class<?> minecraftClass = Class.forName("net.minecraft.client.Minecraft");
            Object minecraft = minecraftClass.getMethod("getInstance").invoke(null);
            Object player = RuntimeReflect.field(minecraft, "player");
            if (player == null) {
                return false;
            }
            Class<?> extension = Class.forName("com.pixelmonmod.pixelmon.listener.EntityPlayerExtension");
            for (Method method : extension.getDeclaredMethods()) {
                if (method.getName().equals("getPlayerMegaItem")
                        && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(player)) {
                    method.setAccessible(true);
                    Object item = method.invoke(null, player);
                    return item != null && RuntimeReflect.bool(RuntimeReflect.call(item, "canMega"));
                }
            }
            return false;
        } catch (Throwable t) {
            MegaLog.warn("[LegacyMegaUI " + VERSION + "] PLAYER_MEGA_ITEM_PROBE_ERROR type="
                    + t.getClass().getSimpleName());
            return false;
        }
    }

    // A null widget is unusable. An active or visible field that cannot be read counts as true, so
    // only an explicit false disables the widget.
    private static boolean isUsableWidget(Object widget) {
        if (widget == null) {
            return false;
        }
        Object active = RuntimeReflect.field(widget, "active");
        Object visible = RuntimeReflect.field(widget, "visible");
        return (active == null || RuntimeReflect.bool(active)) && (visible == null || RuntimeReflect.bool(visible));
    }

    private static void disableNativeMegaButton(Object widget, String reason, String species, String item,
            MegaTargetCatalog.Target target) {
        // Both flags are written. The log records whether each write succeeded.
        boolean inactive = RuntimeReflect.setField(widget, "active", false);
        boolean hidden = RuntimeReflect.setField(widget, "visible", false);
        MegaLog.info("[LegacyMegaUI " + VERSION + "] UI_MODE action=NATIVE_BUTTON_DISABLED reason=" + reason
                + " species=" + RuntimeReflect.safe(species) + " stone=" + RuntimeReflect.safe(item)
                + " target=" + targetText(target) + " activeChanged=" + inactive + " visibleChanged=" + hidden);
    }

    // Prefers getCurrentPokemon. Otherwise it indexes displayedOurPokemon, which may be an array
    // or a List, using currentPokemon, which defaults to 0. An out-of-range index gives null, for
    // example index 2 with a team of length 2.
    private static Object currentPokemon(Object bm) {
        if (bm == null) {
            return null;
        }
        Object value = RuntimeReflect.call(bm, "getCurrentPokemon");
        if (value != null) {
            return value;
        }
        int current = RuntimeReflect.integer(RuntimeReflect.field(bm, "currentPokemon"), 0);
        Object team = RuntimeReflect.field(bm, "displayedOurPokemon");
        if (team != null && team.getClass().isArray()) {
            int length = Array.getLength(team);
            return current >= 0 && current < length ? Array.get(team, current) : null;
        }
        if (team instanceof List<?> list) {
            return current >= 0 && current < list.size() ? list.get(current) : null;
        }
        return null;
    }

    private static String speciesName(Object pokemon) {
        Object species = RuntimeReflect.field(pokemon, "species");
        Object name = RuntimeReflect.call(species, "getName");
        // Falls back to the species object's own string when getName yields null, then normalizes
        // through the catalog so comparisons match.
        return MegaTargetCatalog.normalize(String.valueOf(name == null ? species : name));
    }

    private static String heldItemId(Object pokemon) {
        Object item = RuntimeReflect.field(pokemon, "heldItem");
        // "none" stands for no held item. The same text reaches diagnostics and the catalog
        // lookup.
        return item == null ? "none" : RuntimeReflect.registryId(item);
    }

    // Prefers the event's listener list, then the screen's children, and finally an empty
    // immutable list so callers can always iterate.
    private static List<?> listeners(Object event, Object screen) {
        Object value = event == null ? null : RuntimeReflect.call(event, "getListenersList");
        if (value instanceof List<?> list) {
            return list;
        }
        Object children = RuntimeReflect.call(screen, "children");
        return children instanceof List<?> list ? list : List.of();
    }

    private static boolean containsListener(Object screen, Object button) {
        Object children = RuntimeReflect.call(screen, "children");
        if (children instanceof List<?> list && list.contains(button)) {
            return true;
        }
        return false;
    }

    // Tries addRenderableWidget first and addWidget second. Each attempt succeeds if it returned
    // non-null or the button is now among the children.
    private static boolean addToScreen(Object screen, Object button) {
        Object added = RuntimeReflect.call(screen, "addRenderableWidget", button);
        if (added != null || containsListener(screen, button)) {
            return true;
        }
        added = RuntimeReflect.call(screen, "addWidget", button);
        return added != null || containsListener(screen, button);
    }

    // Matches on class name and returns the first match.
    private static Object findEvoButton(List<?> listeners) {
        for (Object widget : listeners) {
            String name = widget.getClass().getName();
            if (name.contains("ChooseAttack$EvoButton") || name.endsWith("EvoButton")) {
                return widget;
            }
        }
        return null;
    }

    private static Object findFallbackMegaButton(List<?> listeners) {
        for (Object widget : listeners) {
            int x = pos(widget, "getX", "x");
            int y = pos(widget, "getY", "y");
            int w = pos(widget, "getWidth", "width");
            int h = pos(widget, "getHeight", "height");
            // A tolerance of ±2 on each bound. Widgets whose position cannot be read get -9999
            // from pos and never match.
            if (Math.abs(x - 8) <= 2 && Math.abs(y - 52) <= 2 && Math.abs(w - 88) <= 2 && Math.abs(h - 20) <= 2) {
                Object message = RuntimeReflect.call(widget, "getMessage");
                Object text = RuntimeReflect.call(message, "getString");
                if ("MEGA".equalsIgnoreCase(String.valueOf(text))) {
                    return widget;
                }
            }
        }
        return null;
    }

    // The expected x is the screen width minus 136, but never below 4. With the default width of
    // 320 that gives 184. A match also needs a tolerance of 3 on position and a size of at least
    // 110 by 30.
    private static Object findTeraButton(List<?> listeners, Object screen) {
        int screenWidth = RuntimeReflect.integer(RuntimeReflect.field(screen, "width"), 320);
        int expectedX = Math.max(4, screenWidth - 136);
        int expectedY = 52;
        for (Object widget : listeners) {
            int x = pos(widget, "getX", "x");
            int y = pos(widget, "getY", "y");
            int width = pos(widget, "getWidth", "width");
            int height = pos(widget, "getHeight", "height");
            if (Math.abs(x - expectedX) <= 3 && Math.abs(y - expectedY) <= 3 && width >= 110 && height >= 30) {
                return widget;
            }
        }
        return null;
    }

    // Tries the getter first, then the field, then returns -9999 as an out-of-range marker.
    private static int pos(Object widget, String getter, String field) {
        Object value = RuntimeReflect.call(widget, getter);
        return RuntimeReflect.integer(value, RuntimeReflect.integer(RuntimeReflect.field(widget, field), -9999));
    }

    private static boolean overlap(Object a, Object b) {
        int ax = pos(a, "getX", "x");
        int ay = pos(a, "getY", "y");
        int aw = pos(a, "getWidth", "width");
        int ah = pos(a, "getHeight", "height");
        int bx = pos(b, "getX", "x");
        int by = pos(b, "getY", "y");
        int bw = pos(b, "getWidth", "width");
        int bh = pos(b, "getHeight", "height");
        // Strict inequalities, so rectangles that only touch do not overlap. For example, a at x 0
        // with width 10 against b at x 10 gives 10 > 10, which is false.
        return ax < bx + bw && ax + aw > bx && ay < by + bh && ay + ah > by;
    }

    private static boolean isPixelmonBattleScreen(Object screen) {
        if (screen == null) {
            return false;
        }
        // Lowercased, so the battle-screen package prefix, the exact class name or any name
        // containing chooseattack all match, regardless of case.
        String name = screen.getClass().getName().toLowerCase(Locale.ROOT);
        return name.startsWith("com.pixelmonmod.pixelmon.client.gui.battles.battlescreens.")
                || name.equals("com.pixelmonmod.pixelmon.client.gui.battles.battlescreen")
                || name.contains("chooseattack");
    }

    // Checks from cheapest to most expensive: class name, then an evo button in the listeners,
    // then a one-argument clickedOnEvoButton anywhere up the class hierarchy, which is the method
    // armMega calls.
    private static boolean isMegaActionScreen(Object screen, List<?> listeners) {
        String name = screen.getClass().getName().toLowerCase(Locale.ROOT);
        if (name.contains("chooseattack")) {
            return true;
        }
        if (findEvoButton(listeners) != null) {
            return true;
        }
        Class<?> cursor = screen.getClass();
        while (cursor != null) {
            for (Method method : cursor.getDeclaredMethods()) {
                if (method.getName().equals("clickedOnEvoButton") && method.getParameterCount() == 1) {
                    return true;
                }
            }
            cursor = cursor.getSuperclass();
        }
        return false;
    }

    private static Object buildButton(String message, int x, int y, int width, int height, Runnable action) {
        try {
            Class<?> componentClass = Class.forName("net.minecraft.network.chat.Component");
            Object component = componentClass.getMethod("literal", String.class).invoke(null, message);
            Class<?> buttonClass = Class.forName("net.minecraft.client.gui.components.Button");
            Class<?> onPressClass = Class.forName("net.minecraft.client.gui.components.Button$OnPress");
            // A dynamic proxy implements the press interface. Only onPress runs the action.
            Object proxy = Proxy.newProxyInstance(onPressClass.getClassLoader(), new Class<?>[]{onPressClass}, (p, method, args) -> {
                if (method.getName().equals("onPress")) {
                    action.run();
                }
                return null;
            });
            Object builder = buttonClass.getMethod("builder", componentClass, onPressClass).invoke(null, component, proxy);
            RuntimeReflect.call(builder, "bounds", x, y, width, height);
            return RuntimeReflect.call(builder, "build");
        } catch (Throwable t) {
            MegaLog.warn("[LegacyMegaUI " + VERSION + "] BUTTON_BUILD_ERROR type=" + t.getClass().getSimpleName());
            // Returns null on any failure, and inject then skips the add.
            return null;
        }
    }

    private static void logHookOnce(Object screen, String source) {
        if (screen == null) {
            return;
        }
        boolean added;
        synchronized (PROBED_SCREENS) {
            // Set.add returns true only the first time, so each screen is logged once.
            added = PROBED_SCREENS.add(screen);
        }
        if (added) {
            MegaLog.info("[LegacyMegaUI " + VERSION + "] BRIDGE_HOOK source=" + source
                    + " screen=" + RuntimeReflect.safe(screen.getClass().getName()));
        }
    }

    private static void diagProbeOnce(Object screen, String source, String screenName, String mode,
            boolean globalMega, boolean nativeEligible, boolean nativeButton, boolean teraOverlap,
            String item, String targetText, boolean mappedSpecies, boolean committed, boolean armed) {
        if (screen == null) {
            return;
        }
        // Every logged field except the screen name goes into the key. Since the map is keyed by
        // screen, that is enough to detect a change.
        String key = source + "|" + mode + "|" + globalMega + "|" + nativeEligible + "|" + mappedSpecies
                + "|" + nativeButton + "|" + teraOverlap + "|" + item + "|" + targetText + "|"
                + committed + "|" + armed;
        synchronized (LAST_DIAG) {
            if (key.equals(LAST_DIAG.get(screen))) {
                return;
            }
            LAST_DIAG.put(screen, key);
        }
        MegaLog.info("[LegacyMegaUI " + VERSION + "] UI_MODE source=" + source + " screen=" + RuntimeReflect.safe(screenName)
                + " mode=" + mode + " globalMega=" + globalMega + " nativeEligible=" + nativeEligible
                + " mappedSpecies=" + mappedSpecies + " megaCommitted=" + committed
                + " megaArmed=" + armed + " nativeButton=" + nativeButton
                + " teraOverlap=" + teraOverlap + " stone=" + RuntimeReflect.safe(item)
                + " target=" + RuntimeReflect.safe(targetText));
    }

    private static boolean isInjected(Object screen) {
        // WeakHashMap is not thread-safe, so each access locks the set.
        synchronized (INJECTED_SCREENS) {
            return INJECTED_SCREENS.contains(screen);
        }
    }

    private static void markInjected(Object screen) {
        synchronized (INJECTED_SCREENS) {
            INJECTED_SCREENS.add(screen);
        }
    }

    private static void unmarkInjected(Object screen) {
        synchronized (INJECTED_SCREENS) {
            INJECTED_SCREENS.remove(screen);
        }
    }

    private static String targetText(MegaTargetCatalog.Target target) {
        // Prints "unknown" when there is no target, otherwise species/form.
        return target == null ? "unknown" : target.species() + "/" + target.form();
    }

    // Returns whether the widget ended up registered. Each caller decides what counts as success.
    @FunctionalInterface
    private interface Registrar {
        boolean add(Object widget);
    }
}

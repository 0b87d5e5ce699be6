package net.minecraft.network.chat;

/**
 * Stand-in for Minecraft's chat component: plain text, or a translation key that reads as itself,
 * since the stand-in host loads no language.
 */
public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}

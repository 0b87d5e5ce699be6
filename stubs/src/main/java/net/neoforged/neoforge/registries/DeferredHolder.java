package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

/** Stand-in for NeoForge's DeferredHolder: empty until its register fills it on the registry event. */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final String id;
    private T value;

    protected DeferredHolder(String id) {
        this.id = id;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + id);
        }
        return value;
    }

    String id() {
        return id;
    }

    boolean isBound() {
        return value != null;
    }

    void bind(T value) {
        this.value = value;
    }
}

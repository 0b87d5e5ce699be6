package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/**
 * Stand-in for NeoForge's DeferredRegister: keeps each supplier until the registry event, then calls
 * it once, in registration order, fills its holder and records the value in the registry.
 */
public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        // NeoForge throws here on a repeated name or once the event has fired; this stub checks
        // neither, leaving repeats to the registry.
        DeferredHolder<T, I> holder = createHolder(namespace + ":" + name);
        entries.put(holder, supplier);
        return holder;
    }

    public void register(IEventBus bus) {
        // Listens to every RegisterEvent, not only this registry's, and allows further buses,
        // where NeoForge throws on a second.
        bus.addListener(RegisterEvent.class, event -> addEntries());
    }

    protected <I extends T> DeferredHolder<T, I> createHolder(String id) {
        return new DeferredHolder<>(id);
    }

    @SuppressWarnings("unchecked")
    private void addEntries() {
        entries.forEach((holder, supplier) -> {
            // A second event, or a second bus, must not call a supplier again.
            if (!holder.isBound()) {
                T value = supplier.get();
                ((DeferredHolder<T, T>) holder).bind(value);
                registry.register(holder.id(), value);
            }
        });
    }

    public static final class Items extends DeferredRegister<Item> {
        private Items(String namespace) {
            super(BuiltInRegistries.ITEM, namespace);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return (DeferredItem<I>) super.register(name, supplier);
        }

        @Override
        protected <I extends Item> DeferredHolder<Item, I> createHolder(String id) {
            return new DeferredItem<>(id);
        }
    }
}

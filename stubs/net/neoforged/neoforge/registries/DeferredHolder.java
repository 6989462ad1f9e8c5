// Stand-in for NeoForge 21.1 (not the real one): a registry entry that exists once its registry has been filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceLocation id;
    private T value;

    protected DeferredHolder(ResourceLocation id) { this.id = id; }
    void bind(T value) { this.value = value; }
    public ResourceLocation getId() { return id; }
    public boolean isBound() { return value != null; }
    @Override public T get() {
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return value;
    }
    @Override public R value() { return get(); }
}

// Stand-in for Minecraft 1.20.1's Registry: ids to values in registration order, with a default for unknown ids.
package net.minecraft.core;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
  private final ResourceLocation name;
  private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
  private final Map<T, ResourceLocation> keys = new HashMap<>();
  private final Supplier<T> fallback;

  public Registry(String name, Supplier<T> fallback) {
    this.name = new ResourceLocation(name);
    this.fallback = fallback;
  }

  public <V extends T> V register(ResourceLocation id, V value) {
    byId.put(id, value);
    keys.put(value, id);
    return value;
  }

  public T m_7745_(ResourceLocation id) {
    T value = byId.get(id);
    return value == null ? fallback.get() : value;
  }

  /**
   * Unregistered values give null here even in the block registry, whereas Minecraft's defaulted
   * registries return the default key.
   */
  public ResourceLocation getKey(T value) { return keys.get(value); }
  public ResourceLocation name() { return name; }

  @Override
  public Iterator<T> iterator() { return byId.values().iterator(); }
}

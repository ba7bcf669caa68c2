// Stand-in for Forge's DeferredRegister: entries of one mod for one registry, created when that registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
  private final Registry<T> registry;
  private final String modid;
  private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  private DeferredRegister(Registry<T> registry, String modid) {
    this.registry = registry;
    this.modid = modid;
  }

  public static <T> DeferredRegister<T> create(Registry<T> registry, String modid) {
    return new DeferredRegister<>(registry, modid);
  }

  /**
   * Registering the same name twice is accepted here, unlike Forge's DeferredRegister, which
   * throws on a duplicate name.
   */
  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
    RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modid, name));
    entries.put(entry, supplier);
    return entry;
  }

  public void register(IEventBus modBus) { modBus.addListener(RegisterEvent.class, this::onRegister); }

  @SuppressWarnings("unchecked")
  private void onRegister(RegisterEvent event) {
    if (event.getRegistry() == registry) {
      entries.forEach((entry, supplier) -> ((RegistryObject<T>) entry).value = registry.register(entry.getId(), supplier.get()));
    }
  }
}

// Stand-in for Forge's FMLJavaModLoadingContext: the event bus of the mod being constructed.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext {
  private static FMLJavaModLoadingContext current;
  private final IEventBus modBus;

  private FMLJavaModLoadingContext(IEventBus modBus) { this.modBus = modBus; }
  public static void begin(IEventBus modBus) { current = new FMLJavaModLoadingContext(modBus); }
  public static FMLJavaModLoadingContext get() { return current; }
  public IEventBus getModEventBus() { return modBus; }
}

// Stand-in for Minecraft 1.20.1's Registries: the creative tab registry's key, here the registry itself.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;

public final class Registries {
  public static final Registry<CreativeModeTab> f_279569_ = BuiltInRegistries.CREATIVE_MODE_TAB;

  private Registries() {
  }
}

// Replacement for the Torcherino mod: its double compressed torcherino item, the first parallel tier's recipe input.
package torcherino;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

@Mod("torcherino")
public final class Torcherino {
  private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "torcherino");

  static {
    ITEMS.register("double_compressed_torcherino", () -> new Item(new Item.Properties()));
  }

  public Torcherino() { ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus()); }
}

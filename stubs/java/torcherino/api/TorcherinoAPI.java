// Replacement for Torcherino's TorcherinoAPI: the tiers by id.
package torcherino.api;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class TorcherinoAPI {
  public static final TorcherinoAPI INSTANCE = new TorcherinoAPI();
  private final Map<ResourceLocation, Tier> tiers = Map.of(new ResourceLocation("torcherino", "double_compressed"), new Tier(324, 4, 1));

  private TorcherinoAPI() {
  }

  public Map<ResourceLocation, Tier> getTiers() { return tiers; }
}

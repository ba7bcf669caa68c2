// Replacement for Torcherino's TierSupplier: a block that names its tier.
package torcherino.api;

import net.minecraft.resources.ResourceLocation;

public interface TierSupplier {
  ResourceLocation getTier();
}

// Stand-in for Minecraft 1.20.1's ParticleTypes: the vanilla smoke a torch gives off.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
  public static final SimpleParticleType f_123762_ =
      BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("smoke"), new SimpleParticleType(false));

  private ParticleTypes() {
  }
}

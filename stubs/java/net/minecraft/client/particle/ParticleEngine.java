// Stand-in for Minecraft 1.20.1's ParticleEngine: providers by particle type, each sprite set read from
// assets/<ns>/particles/<id>.json, and the live particles.
package net.minecraft.client.particle;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLLoader;

import org.slf4j.LoggerFactory;

public class ParticleEngine {
  private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
  private final List<Particle> particles = new ArrayList<>();

  public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
    ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
    // Unlike Minecraft, which reads particle descriptions during resource reload and keeps the
    // provider either way, this stub reads the description at registration and leaves the type
    // without a provider when it is missing.
    JsonObject description = FMLLoader.json("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json");
    if (description == null) {
      LoggerFactory.getLogger("ParticleEngine").error("Missing texture list for particle {}", id);
      return;
    }
    List<ResourceLocation> textures = new ArrayList<>();
    description.getAsJsonArray("textures").forEach(texture -> textures.add(new ResourceLocation(texture.getAsString())));
    providers.put(type, registration.create(new SpriteSet(textures)));
  }

  @SuppressWarnings("unchecked")
  public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
    return provider == null ? null : provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xd, yd, zd);
  }

  public void add(Particle particle) { particles.add(particle); }
  public void tick() { particles.removeIf(particle -> !particle.tick()); }

  @FunctionalInterface
  public interface SpriteParticleRegistration<T extends ParticleOptions> {
    ParticleProvider<T> create(SpriteSet sprites);
  }
}

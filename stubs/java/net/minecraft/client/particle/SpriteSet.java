// Stand-in for Minecraft 1.20.1's SpriteSet: the textures a particle description lists.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record SpriteSet(List<ResourceLocation> textures) {
  public ResourceLocation get(int age, int lifetime) {
    return textures.get(Math.min(textures.size() - 1, age * textures.size() / Math.max(1, lifetime)));
  }
}

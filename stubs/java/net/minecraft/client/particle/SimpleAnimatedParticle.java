// Stand-in for Minecraft 1.20.1's SimpleAnimatedParticle: a particle that takes its sprite from its sprite set by age.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public class SimpleAnimatedParticle extends Particle {
  protected final SpriteSet sprites;
  protected ResourceLocation sprite;

  /**
   * The gravity argument is ignored here; Minecraft stores it.
   */
  protected SimpleAnimatedParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, float gravity) {
    super(level, x, y, z);
    this.sprites = sprites;
  }

  public void m_172260_(double xd, double yd, double zd) {
    this.xd = xd;
    this.yd = yd;
    this.zd = zd;
  }

  public void m_108339_(SpriteSet sprites) { sprite = sprites.get(age, lifetime); }

  @Override
  public boolean tick() {
    m_108339_(sprites);
    return super.tick();
  }
}

// Stand-in for Minecraft 1.20.1's Particle: position, speed, age and lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
  protected final ClientLevel level;
  protected double x;
  protected double y;
  protected double z;
  protected double xd;
  protected double yd;
  protected double zd;
  protected int age;
  protected int lifetime = 20;
  protected float quadSize = 0.1F;

  protected Particle(ClientLevel level, double x, double y, double z) {
    this.level = level;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void m_107257_(int lifetime) { this.lifetime = lifetime; }

  public Particle m_6569_(float scale) {
    quadSize *= scale;
    return this;
  }

  /** Moves by its speed; false once its lifetime is over. */
  public boolean tick() {
    // Moves without gravity or friction, unlike Minecraft's Particle.
    x += xd;
    y += yd;
    z += zd;
    return ++age < lifetime;
  }
}

// Stand-in for Minecraft 1.20.1's Entity: something in a level at a position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
  public Level level;
  public double x;
  public double y;
  public double z;

  protected Entity(Level level, double x, double y, double z) {
    this.level = level;
    this.x = x;
    this.y = y;
    this.z = z;
  }
}

// Stand-in for Minecraft 1.20.1's Direction: the six faces of a block.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

  public final int x;
  public final int y;
  public final int z;

  Direction(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Direction m_122424_() { return values()[ordinal() ^ 1]; }
  public Axis m_122434_() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }

  public Direction clockWise() {
    return switch (this) {
      case NORTH -> EAST;
      case EAST -> SOUTH;
      case SOUTH -> WEST;
      case WEST -> NORTH;
      // Up and down return themselves here, while Minecraft throws for them.
      default -> this;
    };
  }

  public String getName() { return name().toLowerCase(Locale.ROOT); }

  public enum Axis {
    X, Y, Z;

    public boolean m_122479_() { return this != Y; }
  }
}

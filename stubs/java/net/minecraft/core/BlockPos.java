// Stand-in for Minecraft 1.20.1's BlockPos: a block's whole-number position.
package net.minecraft.core;

public class BlockPos {
  protected int x;
  protected int y;
  protected int z;

  public BlockPos(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int m_123341_() { return x; }
  public int m_123342_() { return y; }
  public int m_123343_() { return z; }
  public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
  public BlockPos m_121945_(Direction direction) { return offset(direction.x, direction.y, direction.z); }
  public BlockPos m_122012_() { return m_121945_(Direction.NORTH); }
  public BlockPos m_122020_(int distance) { return offset(0, 0, distance); }
  public BlockPos m_122024_() { return m_121945_(Direction.WEST); }
  public BlockPos m_122029_() { return m_121945_(Direction.EAST); }
  public BlockPos m_7495_() { return m_121945_(Direction.DOWN); }
  /**
   * This returns a new copy even for a plain BlockPos, whereas Minecraft returns the same
   * instance.
   */
  public BlockPos immutable() { return new BlockPos(x, y, z); }
  public String m_123344_() { return x + ", " + y + ", " + z; }

  @Override
  public boolean equals(Object other) {
    return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
  }

  @Override
  public int hashCode() { return (y + z * 31) * 31 + x; }

  @Override
  public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

  public static class MutableBlockPos extends BlockPos {
    public MutableBlockPos() { super(0, 0, 0); }

    public MutableBlockPos m_122178_(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
      return this;
    }
  }
}

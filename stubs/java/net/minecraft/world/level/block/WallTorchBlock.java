// Stand-in for Minecraft 1.20.1's WallTorchBlock: its FACING property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

/**
 * Only holds FACING here; vanilla's WallTorchBlock is a Block.
 */
public final class WallTorchBlock {
  public static final DirectionProperty f_58119_ = BlockStateProperties.f_61374_;

  private WallTorchBlock() {
  }
}

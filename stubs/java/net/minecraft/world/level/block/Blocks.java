// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Registers only these six vanilla blocks; the chest's block entity type, set below, makes a bare
 * BlockEntity that holds no items, unlike the game's chest.
 */
public final class Blocks {
  public static final Block f_50016_ = register("air", new Block(air()));
  public static final Block f_50069_ = register("stone", new Block(Properties.of()));
  public static final Block f_50081_ = register("torch", new Block(Properties.of().m_60955_()));
  public static final Block f_50082_ = register("wall_torch", new Block(Properties.of().m_60955_()));
  public static final Block f_50087_ = register("chest", new ChestBlock(Properties.of().m_60955_()));
  public static final Block f_50330_ = register("redstone_block", new Block(Properties.of()) {
    @Override
    public int getSignal(BlockState state, Direction direction) { return 15; }
  });

  static {
    ChestBlock.TYPE = BuiltInRegistries.BLOCK_ENTITY_TYPE.register(new ResourceLocation("chest"),
        BlockEntityType.Builder.m_155273_((pos, state) -> new BlockEntity(ChestBlock.TYPE, pos, state), f_50087_).m_58966_(null));
  }

  private Blocks() {
  }

  private static Properties air() {
    Properties properties = Properties.of().m_60955_();
    properties.air = true;
    return properties;
  }

  private static Block register(String id, Block block) {
    return BuiltInRegistries.f_256975_.register(new ResourceLocation(id), block);
  }
}

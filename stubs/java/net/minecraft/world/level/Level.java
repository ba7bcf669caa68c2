// Stand-in for Minecraft 1.20.1's Level: a flat world (stone up to y = 63, air above) that keeps only changed blocks,
// with block entities, neighbour and shape updates, redstone signals, ticking and dropped items.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
  public final boolean isClientSide;
  protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
  protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
  public final List<ItemEntity> items = new ArrayList<>();

  protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

  public static BlockState floor(BlockPos pos) {
    return (pos.m_123342_() <= 63 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
  }

  @Override
  public BlockState m_8055_(BlockPos pos) {
    BlockState state = blocks.get(pos);
    return state != null ? state : floor(pos);
  }

  @Override
  public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

  public abstract RecipeManager m_7465_();

  public RegistryAccess m_9598_() { return RegistryAccess.INSTANCE; }

  public void m_46745_(BlockPos pos) {
  }

  public boolean m_46597_(BlockPos pos, BlockState state) {
    pos = pos.immutable();
    BlockState old = m_8055_(pos);
    if (old == state) {
      return false;
    }
    putBlock(pos, state);
    // The old block's onRemove is never called here, where Minecraft calls it, which for example
    // lets containers drop their contents.
    if (old.m_60734_() != state.m_60734_()) {
      BlockEntity removed = blockEntities.remove(pos);
      if (removed != null) {
        removed.m_7651_();
      }
      if (state.m_60734_() instanceof EntityBlock entityBlock) {
        BlockEntity created = entityBlock.m_142194_(pos, state);
        if (created != null) {
          addBlockEntity(created);
        }
      }
    }
    state.m_60734_().m_6807_(state, this, pos, old, false);
    for (Direction direction : Direction.values()) {
      BlockPos neighbor = pos.m_121945_(direction);
      BlockState neighborState = m_8055_(neighbor);
      neighborState.m_60734_().m_6861_(neighborState, this, neighbor, state.m_60734_(), pos, false);
    }
    for (Direction direction : Direction.values()) {
      BlockPos neighbor = pos.m_121945_(direction);
      BlockState neighborState = m_8055_(neighbor);
      BlockState updated = neighborState.m_60734_().m_7417_(neighborState, direction.m_122424_(), state, this, neighbor, pos);
      if (updated != neighborState) {
        m_46597_(neighbor, updated);
      }
    }
    return true;
  }

  protected void putBlock(BlockPos pos, BlockState state) {
    if (state == floor(pos)) {
      blocks.remove(pos);
    } else {
      blocks.put(pos, state);
    }
  }

  public void addBlockEntity(BlockEntity blockEntity) {
    blockEntity.setLevel(this);
    blockEntities.put(blockEntity.m_58899_(), blockEntity);
  }

  public boolean m_46961_(BlockPos pos, boolean drop) {
    BlockState state = m_8055_(pos);
    if (state.isAir()) {
      return false;
    }
    if (drop) {
      for (ItemStack stack : state.m_60734_().getDrops()) {
        items.add(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
      }
    }
    // Air always replaces the block, where Minecraft leaves its fluid, such as water from a
    // waterlogged block.
    return m_46597_(pos, Blocks.f_50016_.m_49966_());
  }

  public boolean m_276987_(BlockPos pos, Direction direction) {
    BlockState state = m_8055_(pos);
    // Only the block's own signal counts, where Minecraft also lets a solid block pass on the
    // strong signals it receives.
    return state.m_60734_().getSignal(state, direction) > 0;
  }

  public boolean m_276867_(BlockPos pos) {
    for (Direction direction : Direction.values()) {
      if (m_276987_(pos.m_121945_(direction), direction)) {
        return true;
      }
    }
    return false;
  }

  public void m_7106_(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void tickBlockEntities() {
    for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
      BlockState state = m_8055_(blockEntity.m_58899_());
      if (blockEntities.get(blockEntity.m_58899_()) == blockEntity && state.m_60734_() instanceof EntityBlock entityBlock) {
        BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.m_58903_());
        if (ticker != null) {
          ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
        }
      }
    }
  }

  /** The changed blocks and their positions, for saving and for the client's view. */
  public Map<BlockPos, BlockState> changedBlocks() { return blocks; }
  public Map<BlockPos, BlockEntity> blockEntities() { return blockEntities; }
}

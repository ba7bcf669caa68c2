// Stand-in for Minecraft 1.20.1's BlockEntity: data kept at a block's position, saved with its type id and place.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps its type, position and state; its saved tag holds whatever m_183515_ adds, then the type
 * id and x, y, z, and every other hook is empty.
 */
public class BlockEntity {
  private final BlockEntityType<?> type;
  protected final BlockPos worldPosition;
  private final BlockState blockState;
  protected Level level;

  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    this.type = type;
    this.worldPosition = pos.immutable();
    this.blockState = state;
  }

  public BlockEntityType<?> m_58903_() { return type; }
  public BlockPos m_58899_() { return worldPosition; }
  public BlockState m_58900_() { return blockState; }
  public Level m_58904_() { return level; }
  public void setLevel(Level level) { this.level = level; }

  public void m_6596_() {
  }

  public void m_7651_() {
  }

  public void m_142466_(CompoundTag tag) {
  }

  protected void m_183515_(CompoundTag tag) {
  }

  public CompoundTag m_187480_() {
    CompoundTag tag = new CompoundTag();
    m_183515_(tag);
    tag.putString("id", String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(m_58903_())));
    tag.putInt("x", worldPosition.m_123341_());
    tag.putInt("y", worldPosition.m_123342_());
    tag.putInt("z", worldPosition.m_123343_());
    return tag;
  }
}

// Replacement for Torcherino's TorcherinoBlockEntity: the ranges, speed and redstone mode a player sets, checked against
// the block's tier, saved with the block.
package torcherino.block.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import torcherino.api.*;
import torcherino.client.screen.TorcherinoScreen;

/**
 * Nothing here ticks the blocks in range, unlike Torcherino's block entity, whose ticking speeds
 * those blocks up.
 */
public class TorcherinoBlockEntity extends BlockEntity {
  private int xRange;
  private int zRange;
  private int yRange;
  private int speed;
  private int redstoneMode;
  private boolean active;

  /**
   * No block entity type is passed here, unlike Torcherino, which passes its registered type.
   */
  public TorcherinoBlockEntity(BlockPos pos, BlockState state) { super(null, pos, state); }

  private Tier tier() {
    return TorcherinoAPI.INSTANCE.getTiers().get(((TierSupplier) m_58900_().m_60734_()).getTier());
  }

  /** Takes settings sent from the screen when they fit the tier, then reads redstone again. */
  public boolean readClientData(int xRange, int zRange, int yRange, int speed, int redstoneMode) {
    Tier tier = tier();
    if (xRange < 0 || xRange > tier.xzRange() || zRange < 0 || zRange > tier.xzRange() || yRange < 0 || yRange > tier.yRange()
        || speed < 0 || speed > tier.maxSpeed() || redstoneMode < 0 || redstoneMode > 3) {
      return false;
    }
    this.xRange = xRange;
    this.zRange = zRange;
    this.yRange = yRange;
    this.speed = speed;
    this.redstoneMode = redstoneMode;
    if (level != null) {
      BlockState state = m_58900_();
      state.m_60734_().m_6861_(state, level, worldPosition, state.m_60734_(), worldPosition, false);
    }
    m_6596_();
    return true;
  }

  public void setPoweredByRedstone(boolean powered) {
    active = switch (redstoneMode) {
      case 0 -> !powered;
      case 1 -> powered;
      case 2 -> true;
      default -> false;
    };
  }

  /**
   * The screen is opened through the local client here, unlike Torcherino, which sends a packet to
   * the player.
   */
  public void openTorcherinoScreen(ServerPlayer player) {
    Minecraft.m_91087_().setScreen(new TorcherinoScreen(Component.m_237115_("block.torcherino.torcherino"), worldPosition,
        xRange, zRange, yRange, speed, redstoneMode, tier().maxSpeed()));
  }

  @Override
  protected void m_183515_(CompoundTag tag) {
    tag.putInt("XRange", xRange);
    tag.putInt("ZRange", zRange);
    tag.putInt("YRange", yRange);
    tag.putInt("Speed", speed);
    tag.putInt("RedstoneMode", redstoneMode);
    tag.m_128379_("Active", active);
  }

  @Override
  public void m_142466_(CompoundTag tag) {
    xRange = tag.m_128451_("XRange");
    zRange = tag.m_128451_("ZRange");
    yRange = tag.m_128451_("YRange");
    speed = tag.m_128451_("Speed");
    redstoneMode = tag.m_128451_("RedstoneMode");
    active = tag.m_128471_("Active");
  }
}

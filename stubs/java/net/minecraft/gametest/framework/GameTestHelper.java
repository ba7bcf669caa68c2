// Stand-in for Minecraft 1.20.1's GameTestHelper: a test's view of its area, positions relative to the area's origin.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
  private final GameTestInfo info;

  GameTestHelper(GameTestInfo info) { this.info = info; }

  public ServerLevel m_177100_() { return info.level; }

  public BlockPos m_177449_(BlockPos relative) {
    return info.origin.offset(relative.m_123341_(), relative.m_123342_(), relative.m_123343_());
  }

  public void m_177245_(BlockPos pos, Block block) { m_177252_(pos, block.m_49966_()); }
  public void m_177252_(BlockPos pos, BlockState state) { info.level.m_46597_(m_177449_(pos), state); }
  public BlockEntity m_177347_(BlockPos pos) { return info.level.m_7702_(m_177449_(pos)); }

  /**
   * Failed checks here and in the item count check throw IllegalStateException, where Minecraft
   * throws its own game test assertion exceptions.
   */
  public void m_246336_(boolean condition, String message) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }

  public void m_177198_(Item item, BlockPos pos, double range, int count) {
    BlockPos at = m_177449_(pos);
    int found = info.level.items.stream()
        .filter(entity -> entity.stack.m_150930_(item) && distance(entity, at) <= range)
        .mapToInt(entity -> entity.stack.m_41613_()).sum();
    if (found != count) {
      throw new IllegalStateException("Expected " + count + " " + item + " items to exist (found " + found + ") at " + at.m_123344_());
    }
  }

  private static double distance(ItemEntity entity, BlockPos pos) {
    double dx = entity.x - (pos.m_123341_() + 0.5);
    double dy = entity.y - (pos.m_123342_() + 0.5);
    double dz = entity.z - (pos.m_123343_() + 0.5);
    return Math.sqrt(dx * dx + dy * dy + dz * dz);
  }

  public void m_177423_(Runnable job) { info.eachTick.add(job); }
  public void m_177412_() { info.succeed(); }
}

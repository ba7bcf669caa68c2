// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: the menu a crafting grid belongs to.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
  protected AbstractContainerMenu(MenuType<?> type, int containerId) {
  }

  public abstract ItemStack m_7648_(Player player, int slot);

  public abstract boolean m_6875_(Player player);
}

// Stand-in for Minecraft 1.20.1's BlockBehaviour: a block's properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.PushReaction;

/**
 * Properties are plain public fields; the copy method m_60926_ carries over only solid and the
 * push reaction, not air or drops.
 */
public abstract class BlockBehaviour {
  protected final Properties properties;

  protected BlockBehaviour(Properties properties) { this.properties = properties; }

  public static class Properties {
    public boolean solid = true;
    public boolean air;
    public Block drops;
    public PushReaction pushReaction = PushReaction.NORMAL;

    public static Properties of() { return new Properties(); }

    public static Properties m_60926_(BlockBehaviour block) {
      Properties copy = new Properties();
      copy.solid = block.properties.solid;
      copy.pushReaction = block.properties.pushReaction;
      return copy;
    }

    public Properties m_60955_() {
      solid = false;
      return this;
    }

    public Properties m_278166_(PushReaction reaction) {
      pushReaction = reaction;
      return this;
    }

    public Properties m_60916_(Block block) {
      drops = block;
      return this;
    }
  }
}

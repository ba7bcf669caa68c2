// Stand-in for Minecraft 1.20.1's BlockPlaceContext: places beside the clicked face, trying the face's opposite first.
package net.minecraft.world.item.context;

import java.util.*;

import net.minecraft.core.*;

public class BlockPlaceContext extends UseOnContext {
  public BlockPlaceContext(UseOnContext context) {
    super(context.m_43725_(), context.player(), context.stack(), context.hit);
  }

  @Override
  public BlockPos m_8083_() {
    // Only air is replaced in place here; the game also replaces plants.
    return m_43725_().m_8055_(hit.pos()).isAir() ? hit.pos() : hit.pos().m_121945_(hit.face());
  }

  public Direction[] m_6232_() {
    List<Direction> directions = new ArrayList<>(List.of(Direction.values()));
    directions.remove(hit.face().m_122424_());
    directions.add(0, hit.face().m_122424_());
    return directions.toArray(Direction[]::new);
  }
}

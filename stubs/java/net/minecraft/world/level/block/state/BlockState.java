// Stand-in for Minecraft 1.20.1's BlockState: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Each state holds one value per property and shares its block's full list of states, so setting a
 * value looks up the matching member of that list.
 */
public class BlockState {
  private final Block block;
  private final Map<Property<?>, Object> values;
  private List<BlockState> family;

  private BlockState(Block block, Map<Property<?>, Object> values) {
    this.block = block;
    this.values = values;
  }

  /** Builds every state of a block from its properties; the first is the default. */
  public static StateDefinition<Block, BlockState> define(Block block, StateDefinition.Builder<Block, BlockState> builder) {
    List<BlockState> states = List.of(new BlockState(block, Map.of()));
    for (Property<?> property : builder.properties) {
      List<BlockState> next = new ArrayList<>();
      for (BlockState state : states) {
        for (Object value : property.getPossibleValues()) {
          Map<Property<?>, Object> values = new LinkedHashMap<>(state.values);
          values.put(property, value);
          next.add(new BlockState(block, values));
        }
      }
      states = next;
    }
    for (BlockState state : states) {
      state.family = states;
    }
    return new StateDefinition<>(states);
  }

  public Block m_60734_() { return block; }
  public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

  @SuppressWarnings("unchecked")
  public <T> T m_61143_(Property<T> property) {
    if (!values.containsKey(property)) {
      throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + this);
    }
    return (T) values.get(property);
  }

  public <T, V extends T> BlockState m_61124_(Property<T> property, V value) {
    if (!values.containsKey(property)) {
      throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + this);
    }
    Map<Property<?>, Object> wanted = new LinkedHashMap<>(values);
    wanted.put(property, value);
    // A value outside the property's list finds no state and throws NoSuchElementException, where
    // the game throws IllegalArgumentException.
    return family.stream().filter(state -> state.values.equals(wanted)).findFirst().orElseThrow();
  }

  /** Sets a property from its saved or model name, as in "facing=south". */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public BlockState withNamed(String name, String valueName) {
    for (Property property : values.keySet()) {
      if (property.getName().equals(name)) {
        for (Object value : property.getPossibleValues()) {
          if (property.getName(value).equals(valueName)) {
            return m_61124_(property, value);
          }
        }
      }
    }
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public String properties() {
    return values.entrySet().stream()
        .map(entry -> entry.getKey().getName() + "=" + ((Property) entry.getKey()).getName(entry.getValue()))
        .sorted().collect(Collectors.joining(","));
  }

  public boolean m_60710_(LevelReader level, BlockPos pos) { return block.m_7898_(this, level, pos); }
  public BlockState m_60717_(Rotation rotation) { return block.m_6843_(this, rotation); }
  /**
   * Answers from the block's solid flag alone, ignoring the face, level and position.
   */
  public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return block.isSolid(); }
  public boolean isAir() { return block.isAir(); }

  @Override
  public String toString() { return "Block{" + block + "}" + (values.isEmpty() ? "" : "[" + properties() + "]"); }
}

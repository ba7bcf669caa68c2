// Stand-in for Minecraft 1.20.1's Block: states, the overrides the engine calls, and drops read from the block's loot table.
package net.minecraft.world.level.block;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * Builds its states once from m_7926_ in the constructor and keeps the first as the default, with
 * each engine hook left as a no-op or a fixed answer.
 */
public class Block extends BlockBehaviour implements ItemLike {
  private static final VoxelShape FULL = m_49796_(0, 0, 0, 16, 16, 16);
  private final StateDefinition<Block, BlockState> stateDefinition;
  private BlockState defaultState;

  public Block(BlockBehaviour.Properties properties) {
    super(properties);
    StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
    m_7926_(builder);
    stateDefinition = BlockState.define(this, builder);
    defaultState = stateDefinition.m_61090_();
  }

  public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
    return new VoxelShape(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
  }

  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
  }

  protected final void m_49959_(BlockState state) {
    defaultState = state;
  }

  public StateDefinition<Block, BlockState> m_49965_() { return stateDefinition; }
  public final BlockState m_49966_() { return defaultState; }

  @Override
  public Item m_5456_() { return Item.BY_BLOCK.get(this); }
  public boolean isSolid() { return properties.solid; }
  public boolean isAir() { return properties.air; }

  /** Redstone power this block gives toward a side; 0 for all but signal sources. */
  public int getSignal(BlockState state, Direction direction) { return 0; }

  public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
  }

  public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
  }

  public void m_6861_(BlockState state, Level level, BlockPos pos, Block sourceBlock, BlockPos sourcePos, boolean movedByPiston) {
  }

  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
    return InteractionResult.PASS;
  }

  public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
  }

  public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return FULL;
  }

  public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
  public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
  public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
  public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

  public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
    return state;
  }

  public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) { return new ItemStack(this); }

  /** The items of this block's loot table, data/<ns>/loot_tables/blocks/<path>.json, following dropsLike. */
  public List<ItemStack> getDrops() {
    // Takes only the item entries of each pool, one stack each, and skips conditions, functions,
    // counts and other entry types, all of which the game's loot evaluation applies.
    ResourceLocation id = BuiltInRegistries.f_256975_.getKey(properties.drops != null ? properties.drops : this);
    JsonObject table = FMLLoader.json("data/" + id.getNamespace() + "/loot_tables/blocks/" + id.getPath() + ".json");
    List<ItemStack> drops = new ArrayList<>();
    if (table != null && table.has("pools")) {
      for (JsonElement pool : table.getAsJsonArray("pools")) {
        for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
          JsonObject item = entry.getAsJsonObject();
          if (item.get("type").getAsString().equals("minecraft:item")) {
            drops.add(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(item.get("name").getAsString()))));
          }
        }
      }
    }
    return drops;
  }

  @Override
  public String toString() { return String.valueOf(BuiltInRegistries.f_256975_.getKey(this)); }
}

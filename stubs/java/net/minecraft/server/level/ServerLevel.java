// Stand-in for Minecraft 1.20.1's ServerLevel: the overworld, saved to level.json in the world folder on stop and loaded at start.
package net.minecraft.server.level;

import com.google.gson.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final File file;

  public ServerLevel(MinecraftServer server, File worldFolder) throws IOException {
    super(false);
    this.server = server;
    this.file = new File(worldFolder, "level.json");
    if (file.exists()) {
      load(new Gson().fromJson(Files.readString(file.toPath()), JsonObject.class));
    }
  }

  public MinecraftServer getServer() { return server; }

  @Override
  public RecipeManager m_7465_() { return server.getRecipeManager(); }

  private void load(JsonObject json) {
    // The level is read from one JSON file of [x, y, z, id, properties] block arrays, unlike
    // Minecraft, which stores chunks as NBT in region files.
    for (JsonElement element : json.getAsJsonArray("blocks")) {
      JsonArray entry = element.getAsJsonArray();
      BlockPos pos = new BlockPos(entry.get(0).getAsInt(), entry.get(1).getAsInt(), entry.get(2).getAsInt());
      BlockState state = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(entry.get(3).getAsString())).m_49966_();
      for (String property : entry.get(4).getAsString().split(",")) {
        String[] pair = property.split("=");
        if (pair.length == 2) {
          state = state.withNamed(pair[0], pair[1]);
        }
      }
      putBlock(pos, state);
    }
    for (JsonElement element : json.getAsJsonArray("blockEntities")) {
      CompoundTag tag = new CompoundTag();
      for (Map.Entry<String, JsonElement> value : element.getAsJsonObject().entrySet()) {
        // Each number becomes an int tag and every other value a string, where Minecraft's block
        // entities load typed NBT such as longs, doubles, lists and nested compounds.
        if (value.getValue().getAsJsonPrimitive().isNumber()) {
          tag.putInt(value.getKey(), value.getValue().getAsInt());
        } else {
          tag.putString(value.getKey(), value.getValue().getAsString());
        }
      }
      BlockPos pos = new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z"));
      BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.m_7745_(new ResourceLocation(tag.getString("id")));
      if (type != null) {
        BlockEntity blockEntity = type.create(pos, m_8055_(pos));
        blockEntity.m_142466_(tag);
        addBlockEntity(blockEntity);
      }
    }
  }

  public void save() throws IOException {
    JsonArray blockList = new JsonArray();
    changedBlocks().forEach((pos, state) -> {
      JsonArray entry = new JsonArray();
      entry.add(pos.m_123341_());
      entry.add(pos.m_123342_());
      entry.add(pos.m_123343_());
      entry.add(state.m_60734_().toString());
      entry.add(state.properties());
      blockList.add(entry);
    });
    JsonArray entityList = new JsonArray();
    Gson gson = new Gson();
    blockEntities().values().forEach(blockEntity -> entityList.add(gson.toJsonTree(blockEntity.m_187480_().values())));
    JsonObject json = new JsonObject();
    json.add("blocks", blockList);
    json.add("blockEntities", entityList);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), json.toString());
  }

  /** Empties a box back to the flat world, without updates: the area a game test is laid in. */
  public void clearArea(BlockPos from, BlockPos to) {
    changedBlocks().keySet().removeIf(pos -> inside(pos, from, to));
    blockEntities().values().removeIf(blockEntity -> {
      boolean inside = inside(blockEntity.m_58899_(), from, to);
      if (inside) {
        blockEntity.m_7651_();
      }
      return inside;
    });
    items.removeIf(item -> inside(new BlockPos((int) Math.floor(item.x), (int) Math.floor(item.y), (int) Math.floor(item.z)), from, to));
  }

  private static boolean inside(BlockPos pos, BlockPos from, BlockPos to) {
    return pos.m_123341_() >= from.m_123341_() && pos.m_123341_() <= to.m_123341_()
        && pos.m_123342_() >= from.m_123342_() && pos.m_123342_() <= to.m_123342_()
        && pos.m_123343_() >= from.m_123343_() && pos.m_123343_() <= to.m_123343_();
  }
}

// Stand-in for Minecraft 1.20.1's ModelManager: a state has a model when its blockstate file has a variant for it
// whose model file exists; otherwise it gets the missing model.
package net.minecraft.client.resources.model;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.FMLLoader;

public class ModelManager {
  private static final BakedModel MISSING = new BakedModel(new ResourceLocation("builtin/missing"));
  private final Map<BlockState, BakedModel> models = new HashMap<>();

  public BakedModel m_119409_() { return MISSING; }
  public BakedModel getModel(BlockState state) { return models.computeIfAbsent(state, ModelManager::load); }

  private static BakedModel load(BlockState state) {
    ResourceLocation block = BuiltInRegistries.f_256975_.getKey(state.m_60734_());
    JsonObject blockstate = FMLLoader.json("assets/" + block.getNamespace() + "/blockstates/" + block.getPath() + ".json");
    // Reads only variants, unlike Minecraft, which also handles multipart blockstate files.
    JsonObject variant = blockstate == null ? null : blockstate.getAsJsonObject("variants").getAsJsonObject(state.properties());
    if (variant == null) {
      return MISSING;
    }
    ResourceLocation model = new ResourceLocation(variant.get("model").getAsString());
    return FMLLoader.json("assets/" + model.getNamespace() + "/models/" + model.getPath() + ".json") == null ? MISSING : new BakedModel(model);
  }
}

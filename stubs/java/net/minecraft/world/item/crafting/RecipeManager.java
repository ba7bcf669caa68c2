// Stand-in for Minecraft 1.20.1's RecipeManager: the shaped crafting recipes of every data/<ns>/recipes/*.json.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLLoader;

public class RecipeManager {
  private final Map<ResourceLocation, ShapedRecipe> recipes = new HashMap<>();

  public RecipeManager() {
    for (String path : FMLLoader.resources("data/", ".json")) {
      String[] parts = path.split("/", 4);
      JsonObject json = FMLLoader.json(path);
      // Only shaped crafting recipes are kept; Minecraft's manager loads every recipe type,
      // shapeless and smelting included.
      if (parts.length == 4 && parts[2].equals("recipes") && json.get("type").getAsString().equals("minecraft:crafting_shaped")) {
        recipes.put(new ResourceLocation(parts[1], parts[3].replace(".json", "")), ShapedRecipe.fromJson(json));
      }
    }
  }

  public Optional<ShapedRecipe> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes.get(id)); }
}

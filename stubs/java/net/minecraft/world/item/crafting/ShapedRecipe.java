// Stand-in for Minecraft 1.20.1's ShapedRecipe: a pattern of ingredients that gives one result.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe {
  private final int width;
  private final int height;
  private final List<Ingredient> ingredients;
  private final ItemStack result;

  public ShapedRecipe(int width, int height, List<Ingredient> ingredients, ItemStack result) {
    this.width = width;
    this.height = height;
    this.ingredients = ingredients;
    this.result = result;
  }

  /** Reads a minecraft:crafting_shaped recipe: pattern rows, a key of single items, a result. */
  public static ShapedRecipe fromJson(JsonObject json) {
    List<String> pattern = new ArrayList<>();
    json.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
    JsonObject key = json.getAsJsonObject("key");
    List<Ingredient> ingredients = new ArrayList<>();
    for (String row : pattern) {
      for (char cell : row.toCharArray()) {
        // Each key must be one item object; Minecraft also accepts a tag or an array of
        // alternatives.
        ingredients.add(cell == ' ' ? Ingredient.EMPTY : new Ingredient(stack(key.getAsJsonObject(String.valueOf(cell)))));
      }
    }
    // Blank edge rows and columns stay in the pattern, where Minecraft trims them first.
    return new ShapedRecipe(pattern.get(0).length(), pattern.size(), ingredients, stack(json.getAsJsonObject("result")));
  }

  private static ItemStack stack(JsonObject json) {
    return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(json.get("item").getAsString())),
        json.has("count") ? json.get("count").getAsInt() : 1);
  }

  public int m_44220_() { return width; }
  public int m_44221_() { return height; }
  public List<Ingredient> m_7527_() { return ingredients; }

  public boolean m_5818_(CraftingContainer grid, Level level) {
    for (int left = 0; left <= grid.getWidth() - width; left++) {
      for (int top = 0; top <= grid.getHeight() - height; top++) {
        // Only the pattern as written is tried, where Minecraft also tries it mirrored left to
        // right at each offset.
        if (matchesAt(grid, left, top)) {
          return true;
        }
      }
    }
    return false;
  }

  private boolean matchesAt(CraftingContainer grid, int left, int top) {
    for (int x = 0; x < grid.getWidth(); x++) {
      for (int y = 0; y < grid.getHeight(); y++) {
        int px = x - left;
        int py = y - top;
        boolean inside = px >= 0 && py >= 0 && px < width && py < height;
        Ingredient wanted = inside ? ingredients.get(py * width + px) : Ingredient.EMPTY;
        if (!wanted.test(grid.getItem(y * grid.getWidth() + x))) {
          return false;
        }
      }
    }
    return true;
  }

  public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registries) { return result.m_41777_(); }
}

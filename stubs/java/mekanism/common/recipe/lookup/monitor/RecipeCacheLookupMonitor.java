// Replacement for Mekanism's RecipeCacheLookupMonitor: finds one lane's recipe once, keeps its cached recipe and runs it each tick.
package mekanism.common.recipe.lookup.monitor;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.common.recipe.lookup.IRecipeLookupHandler;

public class RecipeCacheLookupMonitor<RECIPE extends ItemStackToItemStackRecipe> {
  private final IRecipeLookupHandler<RECIPE> handler;
  private final int cacheIndex;
  private CachedRecipe<RECIPE> cachedRecipe;

  public RecipeCacheLookupMonitor(IRecipeLookupHandler<RECIPE> handler, int cacheIndex) {
    this.handler = handler;
    this.cacheIndex = cacheIndex;
  }

  public void updateAndProcess() {
    // A cached recipe is never dropped once set, while Mekanism's monitor checks again when the
    // machine's contents change.
    if (cachedRecipe == null) {
      RECIPE recipe = handler.getRecipe(cacheIndex);
      if (recipe != null) {
        cachedRecipe = createNewCachedRecipe(recipe, cacheIndex);
      }
    }
    if (cachedRecipe != null) {
      cachedRecipe.process();
    }
  }

  protected CachedRecipe<RECIPE> createNewCachedRecipe(RECIPE recipe, int cacheIndex) {
    return handler.createNewCachedRecipe(recipe, cacheIndex);
  }
}

// Replacement for Mekanism's IRecipeLookupHandler: a machine that finds and caches recipes for its lanes.
package mekanism.common.recipe.lookup;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.api.recipes.cache.CachedRecipe;

public interface IRecipeLookupHandler<RECIPE extends ItemStackToItemStackRecipe> {
  RECIPE getRecipe(int cacheIndex);

  CachedRecipe<RECIPE> createNewCachedRecipe(RECIPE recipe, int cacheIndex);
}

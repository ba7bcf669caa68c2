// Stand-in for Minecraft 1.20.1's Language: en_us translations read from every assets/<ns>/lang/en_us.json.
package net.minecraft.locale;

import java.util.*;

import net.minecraftforge.fml.loading.FMLLoader;

public final class Language {
  private static Language instance;
  private final Map<String, String> translations = new HashMap<>();

  public static synchronized Language getInstance() {
    if (instance == null) {
      instance = new Language();
      for (String path : FMLLoader.resources("assets/", "/lang/en_us.json")) {
        FMLLoader.json(path).entrySet().forEach(entry -> instance.translations.put(entry.getKey(), entry.getValue().getAsString()));
      }
    }
    return instance;
  }

  public String getOrDefault(String key) { return translations.getOrDefault(key, key); }
}

// Stand-in for Forge's FMLLoader and mod loading: finds the @Mod and @Mod.EventBusSubscriber classes on the class path,
// constructs each mod with its own bus, fires registration in Forge's order and then the setup events; reads resources.
package net.minecraftforge.fml.loading;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.*;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.*;

public final class FMLLoader {
  private static final Logger LOGGER = LoggerFactory.getLogger("FML");
  /** Libraries on the class path that hold no mods. */
  private static final List<String> LIBRARIES = List.of("org/", "com/google/", "net/jodah/", "javax/", "launcher/", "META-INF/");
  private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
  private static List<String> classPathNames;

  private FMLLoader() {
  }

  /**
   * Always true here, while Forge reports false in a development environment.
   */
  public static boolean isProduction() { return true; }

  public static void load(Dist dist) throws ReflectiveOperationException, IOException {
    // Loads the vanilla blocks, items and particle types into their registries before any mod looks them up.
    List.of(Blocks.f_50016_, Items.f_42413_, ParticleTypes.f_123762_);
    ClassLoader loader = FMLLoader.class.getClassLoader();
    List<Class<?>> mods = new ArrayList<>();
    List<Class<?>> subscribers = new ArrayList<>();
    for (String path : resources("", ".class")) {
      if (LIBRARIES.stream().noneMatch(path::startsWith) && read(path).contains("Lnet/minecraftforge/fml/common/Mod")) {
        // Loads without initializing, so a class's static code does not run during the scan.
        Class<?> type = Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, loader);
        (type.isAnnotationPresent(Mod.class) ? mods : subscribers).add(type);
      }
    }
    for (Class<?> type : mods) {
      String modid = type.getAnnotation(Mod.class).value();
      IEventBus modBus = new EventBus();
      MOD_BUSES.put(modid, modBus);
      FMLJavaModLoadingContext.begin(modBus);
      type.getDeclaredConstructor().newInstance();
      for (Class<?> subscriber : subscribers) {
        Mod.EventBusSubscriber target = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
        // Subscribers are registered after the mod's constructor returns; one with the default
        // empty modid matches no mod.
        if (target != null && target.modid().equals(modid) && List.of(target.value()).contains(dist)) {
          (target.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
      }
      LOGGER.info("Constructed mod {}", modid);
    }
    for (Registry<?> registry : List.of(BuiltInRegistries.f_256975_, BuiltInRegistries.f_257033_, BuiltInRegistries.BLOCK_ENTITY_TYPE,
        BuiltInRegistries.PARTICLE_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB)) {
      postModEvent(new RegisterEvent(registry));
      LOGGER.info("Registry {}: {}", registry.name(), StreamSupport.stream(registry.spliterator(), false)
          .collect(Collectors.groupingBy(value -> ((Registry<Object>) registry).getKey(value).getNamespace(), TreeMap::new, Collectors.counting())));
    }
    for (BlockEntityType<?> type : BuiltInRegistries.BLOCK_ENTITY_TYPE) {
      LOGGER.info("Block entity type {} is valid for {} blocks", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type),
          StreamSupport.stream(BuiltInRegistries.f_256975_.spliterator(), false).filter(block -> type.isValid(block.m_49966_())).count());
    }
    for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
      LOGGER.info("Creative tab {} \"{}\": icon {}, items {}", BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab),
          tab.getDisplayName().getString(), tab.getIconItem(), tab.getDisplayItems());
    }
    postModEvent(new FMLCommonSetupEvent());
  }

  public static <T extends Event> T postModEvent(T event) {
    MOD_BUSES.values().forEach(bus -> bus.post(event));
    return event;
  }

  /** Names of the class path's resources that start and end as given, such as "data/" and ".json". */
  public static List<String> resources(String prefix, String suffix) {
    return classPathNames().stream().filter(name -> name.startsWith(prefix) && name.endsWith(suffix)).toList();
  }

  /** Every resource name on the class path, listed once: the class path does not change while the game runs. */
  private static synchronized List<String> classPathNames() {
    if (classPathNames == null) {
      classPathNames = new ArrayList<>();
      for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
        Path root = Path.of(entry);
        try {
          if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
              files.map(file -> root.relativize(file).toString().replace(File.separatorChar, '/')).forEach(classPathNames::add);
            }
          } else if (Files.isRegularFile(root)) {
            try (JarFile jar = new JarFile(root.toFile())) {
              jar.stream().map(jarEntry -> jarEntry.getName()).forEach(classPathNames::add);
            }
          }
        } catch (IOException unreadable) {
          throw new UncheckedIOException(unreadable);
        }
      }
    }
    return classPathNames;
  }

  private static String read(String path) throws IOException {
    try (InputStream in = FMLLoader.class.getClassLoader().getResourceAsStream(path)) {
      return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
    }
  }

  /** A JSON resource, or null when the class path has none at that path. */
  public static JsonObject json(String path) {
    InputStream in = FMLLoader.class.getClassLoader().getResourceAsStream(path);
    if (in == null) {
      return null;
    }
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      return new Gson().fromJson(reader, JsonObject.class);
    } catch (IOException unreadable) {
      throw new UncheckedIOException(unreadable);
    }
  }
}

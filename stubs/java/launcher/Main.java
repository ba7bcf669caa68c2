// Stand-in for ModLauncher's entry point: brings up Mixin, then starts the game's main class through the transforming class loader.
package launcher;

import java.io.File;
import java.lang.invoke.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarFile;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;

public class Main {
  public static void main(String[] args) throws Throwable {
    // Takes the side as a bare first argument, while ModLauncher picks its launch target from the
    // --launchTarget option.
    String target = args.length == 0 ? null : switch (args[0]) {
      case "server" -> "net.minecraft.server.Main";
      case "client" -> "net.minecraft.client.main.Main";
      default -> null;
    };
    if (target == null) {
      System.err.println("usage: launcher.Main server|client [world folder]");
      System.exit(2);
    }
    LauncherMixinService.side = args[0].equals("client") ? "CLIENT" : "SERVER";
    MixinBootstrap.init();
    List<URL> urls = new ArrayList<>();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
      if (entry.isEmpty()) continue;
      urls.add(Path.of(entry).toUri().toURL());
      if (!entry.endsWith(".jar")) continue;
      try (JarFile jar = new JarFile(entry)) {
        String configs = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("MixinConfigs");
        if (configs != null) for (String config : configs.split(",")) Mixins.addConfiguration(config.trim());
      }
    }
    Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
    gotoPhase.setAccessible(true);
    gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    TransformingClassLoader loader = new TransformingClassLoader(urls.toArray(new URL[0]));
    LauncherMixinService.loader = loader;
    Thread.currentThread().setContextClassLoader(loader);
    Class<?> main = Class.forName(target, true, loader);
    MethodHandles.publicLookup().findStatic(main, "main", MethodType.methodType(void.class, String[].class))
        .invokeExact(Arrays.copyOfRange(args, 1, args.length));
  }
}

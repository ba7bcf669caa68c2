// Stand-in for Minecraft 1.20.1's dedicated server entry point: loads the mods, starts the world and reads commands from standard input.
package net.minecraft.server;

import java.io.File;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

import org.slf4j.*;

public final class Main {
  private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");

  private Main() {
  }

  public static void main(String[] args) throws Exception {
    long start = System.currentTimeMillis();
    LOGGER.info("Starting minecraft server version 1.20.1");
    FMLLoader.load(Dist.DEDICATED_SERVER);
    MinecraftServer server = new MinecraftServer(new File(args.length > 0 ? args[0] : "run/server"));
    LOGGER.info("Done ({}s)!", (System.currentTimeMillis() - start) / 1000.0);
    server.readConsole(line -> server.getCommands().performCommand(server.createCommandSourceStack(), line));
    server.run(() -> {
    });
  }
}

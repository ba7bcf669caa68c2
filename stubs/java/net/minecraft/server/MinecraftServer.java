// Stand-in for Minecraft 1.20.1's MinecraftServer: one overworld, ticked 20 times a second with Forge's tick events;
// commands and other work from the consoles run on the same thread between ticks.
package net.minecraft.server;

import java.io.*;
import java.util.concurrent.*;
import java.util.function.Consumer;

import net.minecraft.commands.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;

import org.slf4j.*;

public class MinecraftServer {
  private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");
  private final RecipeManager recipes;
  private final ServerLevel overworld;
  private final Commands commands;
  private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
  private volatile boolean running = true;

  public MinecraftServer(File worldFolder) throws IOException {
    LOGGER.info("Preparing level \"{}\"", worldFolder);
    recipes = new RecipeManager();
    overworld = new ServerLevel(this, worldFolder);
    commands = new Commands(this);
  }

  public RecipeManager getRecipeManager() { return recipes; }
  public ServerLevel overworld() { return overworld; }
  public Commands getCommands() { return commands; }

  public CommandSourceStack createCommandSourceStack() {
    // Feedback is printed straight to standard output here, whereas Minecraft's server source
    // sends it to the log.
    return new CommandSourceStack(overworld, null, System.out::println);
  }

  public void execute(Runnable task) { tasks.add(task); }
  public void halt() { running = false; }

  /** Each line of standard input goes to the handler on the server thread; the end of input stops the server. */
  public void readConsole(Consumer<String> handler) {
    Thread reader = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
        for (String line; (line = in.readLine()) != null; ) {
          String input = line.trim();
          if (!input.isEmpty()) {
            execute(() -> handler.accept(input));
          }
        }
      } catch (IOException closed) {
        LOGGER.warn("Console closed", closed);
      }
      // The end of input halts the server here, while Minecraft's dedicated server keeps running
      // when its console input ends.
      execute(this::halt);
    }, "Server console handler");
    reader.setDaemon(true);
    reader.start();
  }

  public void run(Runnable afterTick) throws IOException, InterruptedException {
    long nextTick = System.currentTimeMillis();
    while (running) {
      for (Runnable task; running && (task = tasks.poll()) != null; ) {
        try {
          task.run();
        } catch (RuntimeException failure) {
          LOGGER.error("Failed to handle input", failure);
        }
      }
      if (!running) {
        break;
      }
      MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
      MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, overworld));
      overworld.tickBlockEntities();
      MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
      MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
      afterTick.run();
      nextTick += 50;
      Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
    }
    LOGGER.info("Saving worlds");
    overworld.save();
    MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(overworld));
    LOGGER.info("Stopped");
  }
}

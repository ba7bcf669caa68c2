// Stand-in for Minecraft 1.20.1's client entry point: an integrated server on the world folder, one local player, and
// console lines standing in for chat, mouse and keyboard.
package net.minecraft.client.main;

import java.io.File;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLLoader;

import org.slf4j.LoggerFactory;

public final class Main {
  private Main() {
  }

  public static void main(String[] args) throws Exception {
    // Takes the game directory as a bare first argument, while Minecraft's client reads --gameDir
    // and other named options.
    File gameDirectory = new File(args.length > 0 ? args[0] : "run/client");
    FMLLoader.load(Dist.CLIENT);
    MinecraftServer server = new MinecraftServer(gameDirectory);
    ServerPlayer player = new ServerPlayer(server.overworld(), 0.5, 64, 0.5, line -> System.out.println("[CHAT] " + line));
    Minecraft minecraft = new Minecraft(gameDirectory, server, player);
    FMLLoader.postModEvent(new RegisterParticleProvidersEvent(minecraft.f_91061_));
    FMLLoader.postModEvent(new FMLClientSetupEvent()).runWork();
    LoggerFactory.getLogger("Minecraft").info("Done: client ready, player at {}, {}, {}", player.x, player.y, player.z);
    server.readConsole(line -> input(minecraft, player, line));
    // Drives the client ticks from the server's loop on one thread, while Minecraft runs the
    // integrated server on a thread of its own.
    server.run(minecraft::tick);
  }

  private static void input(Minecraft minecraft, ServerPlayer player, String line) {
    String[] words = line.split("\\s+");
    switch (words[0]) {
      case "hold" -> {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(words[1]));
        player.mainHand = item == null ? ItemStack.f_41583_ : new ItemStack(item);
        minecraft.f_91074_.mainHand = player.mainHand;
        System.out.println(item == null ? "Unknown item " + words[1] : "Holding " + item);
      }
      case "use" -> {
        BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
        Direction face = Direction.valueOf(words[4].toUpperCase(Locale.ROOT));
        InteractionResult result = player.useItemOn(pos, face, Screen.m_96638_());
        BlockPos beside = pos.m_121945_(face);
        System.out.println("use " + result + "; " + pos.m_123344_() + " holds " + player.level.m_8055_(pos)
            + ", " + beside.m_123344_() + " holds " + player.level.m_8055_(beside));
      }
      case "tooltip" -> {
        ItemStack stack = minecraft.f_91074_.mainHand;
        if (stack.isEmpty()) {
          System.out.println("Nothing held");
          return;
        }
        // Builds only the name line plus the item's own lines, while Minecraft's tooltip also adds
        // lines such as enchantments.
        List<Component> tooltip = new ArrayList<>(List.of(Component.m_237115_(stack.getItem().getDescriptionId())));
        stack.getItem().m_7373_(stack, minecraft.f_91073_, tooltip, TooltipFlag.NORMAL);
        tooltip.forEach(text -> System.out.println(text.getString()));
      }
      case "shift" -> Screen.setShiftDown(words[1].equals("down"));
      case "screen" -> {
        Screen screen = minecraft.f_91080_;
        System.out.println(screen == null ? "No screen open" : screen.getClass().getName());
        if (screen != null) {
          screen.m_6702_().forEach(widget -> System.out.println("  " + widget.m_6035_().getString()));
        }
      }
      case "close" -> {
        if (minecraft.f_91080_ != null) {
          minecraft.f_91080_.m_7379_();
        }
      }
      case "quit" -> minecraft.m_91395_();
      default -> {
        if (line.startsWith("/")) {
          minecraft.f_91074_.f_108617_.m_246623_(line.substring(1));
        } else {
          System.out.println("Unknown input: " + line);
        }
      }
    }
  }
}

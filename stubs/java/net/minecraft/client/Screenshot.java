// Stand-in for Minecraft 1.20.1's Screenshot: writes a blank PNG of the render target's size under <gameDir>/screenshots.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public final class Screenshot {
  private Screenshot() {
  }

  public static void m_92295_(File gameDirectory, String name, RenderTarget target, Consumer<Component> callback) {
    // Uses the given name as is, while Minecraft picks a dated file name when the name is null.
    File file = new File(new File(gameDirectory, "screenshots"), name);
    try {
      file.getParentFile().mkdirs();
      ImageIO.write(new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_ARGB), "png", file);
      callback.accept(Component.m_237113_("Saved screenshot as " + file.getPath()));
    } catch (IOException failure) {
      callback.accept(Component.m_237113_("Couldn't save screenshot: " + failure.getMessage()));
    }
  }
}

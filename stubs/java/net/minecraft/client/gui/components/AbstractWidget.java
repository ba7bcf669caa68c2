// Stand-in for Minecraft 1.20.1's AbstractWidget: a widget with a label.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
  private Component message;

  /**
   * Drops position and size here; Minecraft's widget keeps them.
   */
  protected AbstractWidget(int x, int y, int width, int height, Component message) { this.message = message; }
  public Component m_6035_() { return message; }
  public void m_93666_(Component message) { this.message = message; }
}

// Stand-in for Minecraft 1.20.1's Screen: its widgets, init when opened, Esc closes it; shift as the client's input set it.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
  private static boolean shiftDown;
  protected final Component title;
  private final List<AbstractWidget> children = new ArrayList<>();

  protected Screen(Component title) { this.title = title; }

  public final void init() {
    children.clear();
    m_7856_();
  }

  protected void m_7856_() {
  }

  public void m_7379_() { Minecraft.m_91087_().setScreen(null); }
  public List<AbstractWidget> m_6702_() { return children; }

  protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
    children.add(widget);
    return widget;
  }

  public static boolean m_96638_() { return shiftDown; }
  public static void setShiftDown(boolean down) { shiftDown = down; }
}

// Stand-in for Minecraft 1.20.1's AbstractSliderButton: a slider whose subclass writes its label and applies its value.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
  protected double value;

  protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
    super(x, y, width, height, message);
    this.value = value;
  }

  protected abstract void m_5695_();

  protected abstract void m_5697_();
}

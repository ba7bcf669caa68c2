// Stand-in for Minecraft 1.20.1's MutableComponent: literal text or a translation key with its arguments, and a style.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
  private final String text;
  private final String key;
  private final Object[] args;
  private ChatFormatting style;

  MutableComponent(String text, String key, Object... args) {
    this.text = text;
    this.key = key;
    this.args = args;
  }

  public MutableComponent m_130940_(ChatFormatting style) {
    this.style = style;
    return this;
  }

  @Override
  public String getString() {
    if (key == null) {
      return text;
    }
    String template = Language.getInstance().getOrDefault(key);
    Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
    try {
      // Java's String.format accepts every specifier, whereas Minecraft's translations take only
      // %s, %n$s and %%.
      return String.format(template, values);
    } catch (IllegalFormatException badTemplate) {
      return template;
    }
  }

  @Override
  public String toString() { return getString(); }
}

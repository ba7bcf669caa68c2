// Stand-in for Minecraft 1.20.1's ChatFormatting: the colours the mod gives its tooltip lines.
package net.minecraft;

/**
 * Only these two, unlike Minecraft's full set of colours and styles.
 */
public enum ChatFormatting {
  AQUA, DARK_GRAY
}

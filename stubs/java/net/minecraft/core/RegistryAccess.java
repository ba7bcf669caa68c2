// Stand-in for Minecraft 1.20.1's RegistryAccess: handed to recipe assembly, which reads nothing from it here.
package net.minecraft.core;

public final class RegistryAccess {
  public static final RegistryAccess INSTANCE = new RegistryAccess();
}

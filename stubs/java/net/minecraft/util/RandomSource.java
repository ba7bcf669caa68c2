// Stand-in for Minecraft 1.20.1's RandomSource: the random source handed to animateTick.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
}

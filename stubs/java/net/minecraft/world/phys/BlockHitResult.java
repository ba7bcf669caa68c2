// Stand-in for Minecraft 1.20.1's BlockHitResult: the block and face a player clicked.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public record BlockHitResult(BlockPos pos, Direction face) {
}

/*
 * Item tied to a standing block and a wall block through StandingAndWallBlockItem, carrying a
 * ParallelTorchTier whose lines ParallelTorchBlock appends to the tooltip.
 */
package icu.kudikan.paralleltorch;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ParallelTorchItem extends StandingAndWallBlockItem {

    private final ParallelTorchTier tier;

    public ParallelTorchItem(Block standingBlock, Block wallBlock, ParallelTorchTier tier) {
        // Each item gets fresh default Item.Properties, and Direction.DOWN is passed to the parent
        // alongside both blocks.
        super(standingBlock, wallBlock, new Item.Properties(), Direction.DOWN);
        this.tier = tier;
    }

    @Override
    public void m_7373_(ItemStack stack, Level context, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, context, tooltip, flag);
        // Runs after super, so the tier lines come after whatever the parent added to the same
        // list.
        ParallelTorchBlock.appendTooltip(stack, tooltip, tier);
    }
}

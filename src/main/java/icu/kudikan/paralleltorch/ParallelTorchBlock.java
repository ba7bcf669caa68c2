/*
 * Defines the parallel torch block, which holds one ParallelTorchTier and passes redstone, use and
 * placement handling to Torcherino's shared logic. It creates a ParallelTorchBlockEntity bound to
 * its tier. When the block is placed or its type changes, it invalidates ParallelTorchIndex so
 * parallelism lookups pick up the change. Toward Torcherino every torch reports the same fixed
 * tier id, while the held tier supplies the multiplier, flame particle, shape and tooltip values.
 */
package icu.kudikan.paralleltorch;

import icu.kudikan.paralleltorch.client.TorchClientState;

import java.math.BigInteger;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import torcherino.api.TierSupplier;
import torcherino.block.TorcherinoLogic;

public class ParallelTorchBlock extends Block implements EntityBlock, TierSupplier {

    /**
     * Shapes in pixel units, 16 per block: a 4-wide, 10-tall centered column, and a wider, taller
     * one used only by the PIGMY tier.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(6.0, 0.0, 6.0, 10.0, 10.0, 10.0);
    protected static final VoxelShape PIG_SHAPE = Block.m_49796_(4.5, 0.0, 4.5, 11.5, 15.0, 11.5);

    private final ParallelTorchTier tier;
    /**
     * Kept apart from tier; this is the value getTier returns to Torcherino.
     */
    private final ResourceLocation tierId;

    // Tier id reported to Torcherino for every parallel torch.
    private static final ResourceLocation REPORTED_TIER = new ResourceLocation("torcherino", "double_compressed");

    public ParallelTorchBlock(BlockBehaviour.Properties properties, ParallelTorchTier tier) {
        super(properties);
        this.tier = tier;
        // Every tier gets the same reported id, so Torcherino sees one tier whatever this torch's
        // own tier is.
        this.tierId = REPORTED_TIER;
    }

    public ParallelTorchTier tier() {
        return tier;
    }

    @Override
    public ResourceLocation getTier() {
        return tierId;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Particles start at the block's horizontal center, 0.7 blocks up. A fixed particle always
        // spawns, then the tier's flame if flameFor returns one.
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.7;
        double z = pos.m_123343_() + 0.5;
        level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0.0, 0.0, 0.0);
        SimpleParticleType flame = ParallelTorchParticles.flameFor(tier);
        if (flame != null) {
            level.m_7106_(flame, x, y, z, 0.0, 0.0, 0.0);
        }
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ParallelTorchBlockEntity(pos, state, tier);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned, so this block supplies no per-tick callback for its entity.
        return null;
    }

    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.DESTROY;
    }

    public boolean isPowered(@Nullable Level level, BlockPos pos) {
        // False with no level; otherwise the level's redstone signal check at pos.
        return level != null && level.m_276867_(pos);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState previous, boolean moving) {
        super.m_6807_(state, level, pos, previous, moving);
        // Only a change of block type invalidates the index, so state-only updates of the same
        // block do not trigger a rebuild.
        if (previous.m_60734_() != state.m_60734_()) {
            ParallelTorchIndex.invalidate();
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block sourceBlock, BlockPos sourcePos, boolean movedByPiston) {
        super.m_6861_(state, level, pos, sourceBlock, sourcePos, movedByPiston);
        // Torcherino's neighbor handling gets a callback that pushes the current power state into
        // the entity. The entity then recomputes its active flag and invalidates the index.
        TorcherinoLogic.neighborUpdate(state, level, pos, sourceBlock, sourcePos, movedByPiston,
                entity -> entity.setPoweredByRedstone(isPowered(level, pos)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return TorcherinoLogic.onUse(state, level, pos, player, hand, hit);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        TorcherinoLogic.onPlaced(level, pos, state, placer, stack, this);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return tier == ParallelTorchTier.PIGMY ? PIG_SHAPE : SHAPE;
    }

    public static BlockBehaviour.Properties torchProperties() {
        // Built from a vanilla block's properties, with piston push set to destroy to match
        // getPistonPushReaction.
        return BlockBehaviour.Properties.m_60926_(Blocks.f_50081_).m_60955_().m_278166_(PushReaction.DESTROY);
    }

    public static BlockBehaviour.Properties wallTorchProperties(Block standingBlock) {
        // Same as torchProperties but starting from another vanilla block, and the standing block
        // is also passed to m_60916_.
        return BlockBehaviour.Properties.m_60926_(Blocks.f_50082_).m_60955_().m_278166_(PushReaction.DESTROY).m_60916_(standingBlock);
    }

    public static void appendTooltip(ItemStack stack, List<Component> tooltip, ParallelTorchTier tier) {
        BigInteger multiplier = tier.multiplier();
        // Holding shift replaces the compact line and the hint line with one exact, comma-grouped
        // value, such as 1,000,000.
        if (shiftDown()) {
            tooltip.add(Component.m_237110_("tooltip.paralleltorch.parallel.exact",
                    ParallelNumberFormat.exact(multiplier)).m_130940_(ChatFormatting.AQUA));
            return;
        }
        tooltip.add(Component.m_237110_("tooltip.paralleltorch.parallel", ParallelNumberFormat.compact(multiplier))
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.paralleltorch.parallel.expand").m_130940_(ChatFormatting.DARK_GRAY));
    }

    private static boolean shiftDown() {
        return TorchClientState.shiftDown();
    }
}

/*
 * Wall-mounted variant of ParallelTorchBlock whose state holds one FACING value, which drives its
 * shape, support check, power lookup, rotation and mirroring. Placement picks a facing from the
 * context's direction list. Neighbor updates swap the block for Blocks.f_50016_ once the support
 * behind it fails. The pick result is the item of the linked standingBlock.
 */
package icu.kudikan.paralleltorch;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ParallelWallTorchBlock extends ParallelTorchBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Each box is 5 by 10 by 5 units: NORTH spans z 11 to 16, SOUTH z 0 to 5, WEST x 11 to 16 and
     * EAST x 0 to 5.
     */
    private static final VoxelShape SHAPE_NORTH = Block.m_49796_(5.5D, 3.0D, 11.0D, 10.5D, 13.0D, 16.0D);
    private static final VoxelShape SHAPE_SOUTH = Block.m_49796_(5.5D, 3.0D, 0.0D, 10.5D, 13.0D, 5.0D);
    private static final VoxelShape SHAPE_WEST = Block.m_49796_(11.0D, 3.0D, 5.5D, 16.0D, 13.0D, 10.5D);
    private static final VoxelShape SHAPE_EAST = Block.m_49796_(0.0D, 3.0D, 5.5D, 5.0D, 13.0D, 10.5D);

    /**
     * Linked standing form, used for the pick result and exposed through standingBlock().
     */
    private final Block standingBlock;

    public ParallelWallTorchBlock(BlockBehaviour.Properties properties, ParallelTorchTier tier, Block standingBlock) {
        super(properties, tier);
        this.standingBlock = standingBlock;
        // FACING starts at NORTH in the state handed to m_49959_.
        m_49959_(m_49965_().m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public boolean isPowered(@Nullable Level level, BlockPos pos) {
        // Without a level there is nothing to query, so the torch counts as unpowered.
        if (level == null) {
            return false;
        }

        BlockState state = level.m_8055_(pos);
        // If the block now at pos has no FACING, the check falls back to m_276867_ on pos itself.
        if (!state.m_61138_(FACING)) {
            return level.m_276867_(pos);
        }

        Direction facing = state.m_61143_(FACING);
        // Only the supporting block behind the torch is checked, queried from the torch's side.
        return level.m_276987_(pos.m_121945_(facing.m_122424_()), facing.m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            case EAST -> SHAPE_EAST;
            // Any value other than SOUTH, WEST or EAST, NORTH included, gets SHAPE_NORTH.
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        // The support sits one step from pos along facing.m_122424_(). Its state is then tested
        // against facing, so a torch facing EAST looks at the block on its m_122424_ side.
        BlockPos support = pos.m_121945_(facing.m_122424_());
        BlockState supportState = level.m_8055_(support);
        return supportState.m_60783_(level, support, facing);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();

        // Directions are tried in the order the context gives them, and the first one that passes
        // wins.
        for (Direction direction : context.m_6232_()) {
            if (direction.m_122434_().m_122479_()) {
                // The torch faces away from the chosen direction, hence m_122424_ on it.
                BlockState state = m_49966_().m_61124_(FACING, direction.m_122424_());
                if (state.m_60710_(level, pos)) {
                    return state;
                }
            }
        }

        // No listed direction passed both checks, so null is returned.
        return null;
    }

    @Override
    public BlockState m_7417_(
            BlockState state,
            Direction direction,
            BlockState neighborState,
            LevelAccessor level,
            BlockPos pos,
            BlockPos neighborPos) {
        // The block is replaced only when the update comes from the support side and m_60710_ now
        // fails. Updates from any other side keep the state unchanged.
        return direction.m_122424_() == state.m_61143_(FACING) && !state.m_60710_(level, pos)
                ? Blocks.f_50016_.m_49966_()
                : state;
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        // Returns the standing block's item rather than this block's, so both forms pick up as the
        // same stack.
        return new ItemStack(standingBlock.m_5456_());
    }

    public Block standingBlock() {
        return standingBlock;
    }
}

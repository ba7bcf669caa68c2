/*
 * Extends Torcherino's block entity with its own copy of the redstone mode, active flag and
 * ranges, which the parallel torch index reads. Each change to these, whether from redstone,
 * client settings, loading or removal, ends with ParallelTorchIndex.invalidate so lookups are
 * recomputed. Ranges start from the tier and are restored from saved data, with a repair for saves
 * that hold all-zero ranges.
 */
package icu.kudikan.paralleltorch;

import icu.kudikan.paralleltorch.mixin.TorcherinoRangeAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import torcherino.block.entity.TorcherinoBlockEntity;

public class ParallelTorchBlockEntity extends TorcherinoBlockEntity {

    private static final String TAG_REDSTONE_MODE = "RedstoneMode";
    private static final String TAG_ACTIVE = "Active";
    private static final String TAG_X_RANGE = "XRange";
    private static final String TAG_Z_RANGE = "ZRange";
    private static final String TAG_Y_RANGE = "YRange";
    private static final String TAG_RANGE_DEFAULTS = "ParallelTorchRangeDefaults";

    private final ParallelTorchTier tier;
    private boolean parallelActive = true;
    /**
     * Mode 2 means always active; 0 is active without redstone, 1 only with it, and any other
     * value is inactive.
     */
    private int parallelRedstoneMode = 2;
    /**
     * Starting values only; the constructor replaces them with the tier's own ranges.
     */
    private int parallelXRange = ParallelTorchTier.RANGE_XZ;
    private int parallelZRange = ParallelTorchTier.RANGE_XZ;
    private int parallelYRange = ParallelTorchTier.RANGE_Y;

    public int parallelXRange() {
        return parallelXRange;
    }

    public int parallelZRange() {
        return parallelZRange;
    }

    public int parallelYRange() {
        return parallelYRange;
    }

    public boolean coversOffset(int dx, int dy, int dz) {
        // Inclusive box around the torch: an X range of 4 covers dx from -4 to 4.
        return Math.abs(dx) <= parallelXRange
                && Math.abs(dz) <= parallelZRange
                && Math.abs(dy) <= parallelYRange;
    }

    public ParallelTorchBlockEntity(BlockPos pos, BlockState state, ParallelTorchTier tier) {
        super(pos, state);
        this.tier = tier;
        this.parallelXRange = tier.rangeXz();
        this.parallelZRange = tier.rangeXz();
        this.parallelYRange = tier.rangeY();
    }

    @Override
    public BlockEntityType<?> m_58903_() {
        // Falls back to the parent's type when the registered type is not present.
        return ParallelTorchContent.TORCH_ENTITY.isPresent() ? ParallelTorchContent.TORCH_ENTITY.get() : super.m_58903_();
    }

    public ParallelTorchTier tier() {
        return tier;
    }

    public boolean isParallelActive() {
        return parallelActive;
    }

    @Override
    public void setPoweredByRedstone(boolean powered) {
        super.setPoweredByRedstone(powered);
        // For example, mode 1 with power gives active, while mode 0 with power gives inactive.
        boolean active = switch (parallelRedstoneMode) {
            case 0 -> !powered;
            case 1 -> powered;
            case 2 -> true;
            default -> false;
        };
        this.parallelActive = active;
        ParallelTorchIndex.invalidate();
    }

    @Override
    public boolean readClientData(int xRange, int zRange, int yRange, int speed, int redstoneMode) {
        // Torcherino checks the values first, and only accepted settings are copied into the
        // parallel fields.
        boolean accepted = super.readClientData(xRange, zRange, yRange, speed, redstoneMode);
        if (!accepted) {
            return false;
        }

        this.parallelRedstoneMode = redstoneMode;
        // Uses the level's current redstone signal for the new mode.
        this.parallelActive = isActiveForMode(redstoneMode, m_58904_(), m_58899_());
        this.parallelXRange = xRange;
        this.parallelZRange = zRange;
        this.parallelYRange = yRange;
        ParallelTorchIndex.invalidate();
        return true;
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Every save writes the marker, so a later load never treats these ranges as the all-zero
        // legacy case.
        tag.m_128379_(TAG_RANGE_DEFAULTS, true);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);

        // A missing key leaves the constructor's value in place, that is the tier default or mode
        // 2.
        if (tag.m_128441_(TAG_REDSTONE_MODE)) {
            this.parallelRedstoneMode = tag.m_128451_(TAG_REDSTONE_MODE);
        }
        if (tag.m_128441_(TAG_ACTIVE)) {
            this.parallelActive = tag.m_128471_(TAG_ACTIVE);
        } else {
            // With no level yet, only mode 2 counts as active.
            this.parallelActive = isActiveForMode(parallelRedstoneMode, m_58904_(), m_58899_());
        }
        if (tag.m_128441_(TAG_X_RANGE)) {
            this.parallelXRange = tag.m_128451_(TAG_X_RANGE);
        }
        if (tag.m_128441_(TAG_Z_RANGE)) {
            this.parallelZRange = tag.m_128451_(TAG_Z_RANGE);
        }
        if (tag.m_128441_(TAG_Y_RANGE)) {
            this.parallelYRange = tag.m_128451_(TAG_Y_RANGE);
        }

        // Saves without the defaults marker that stored all-zero ranges get the tier's default ranges.
        boolean legacyZeroRanges = !tag.m_128471_(TAG_RANGE_DEFAULTS)
                && tag.m_128441_(TAG_X_RANGE)
                && tag.m_128441_(TAG_Z_RANGE)
                && tag.m_128441_(TAG_Y_RANGE)
                && tag.m_128451_(TAG_X_RANGE) == 0
                && tag.m_128451_(TAG_Z_RANGE) == 0
                && tag.m_128451_(TAG_Y_RANGE) == 0;
        // The repaired ranges are also written into Torcherino's own range fields through the
        // accessor, so both copies agree.
        if (legacyZeroRanges) {
            this.parallelXRange = tier.rangeXz();
            this.parallelZRange = tier.rangeXz();
            this.parallelYRange = tier.rangeY();
            TorcherinoRangeAccessor ranges = (TorcherinoRangeAccessor) this;
            ranges.paralleltorch$setXRange(parallelXRange);
            ranges.paralleltorch$setZRange(parallelZRange);
            ranges.paralleltorch$setYRange(parallelYRange);
        }
        ParallelTorchIndex.invalidate();
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Removal invalidates the index so this torch stops being counted.
        ParallelTorchIndex.invalidate();
    }

    private boolean isActiveForMode(int redstoneMode, Level level, BlockPos pos) {
        if (level == null) {
            return redstoneMode == 2;
        }
        return switch (redstoneMode) {
            case 0 -> !level.m_276867_(pos);
            case 1 -> level.m_276867_(pos);
            case 2 -> true;
            default -> false;
        };
    }
}

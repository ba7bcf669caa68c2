/*
 * multiplierFor reads the version once, serves a cached result tagged with that version, or else
 * scans, stores and logs a fresh one. The store is skipped if the version moved during the scan.
 * parallelismFor, parallelismForBigInteger and deliverableMultiplierFor return the same multiplier
 * as an exact integer, a BigInteger and a legacy int.
 */
package icu.kudikan.paralleltorch;

import dev.gugugaga233.fluxnetworksultimateaddon.impl.api.energy.AbsoluteInteger;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Resolves the combined torch multiplier for a machine by scanning the torches
 * around it. Results are cached per machine and tagged with a global version;
 * bumping the version invalidates every cached result, and the caches are
 * cleared at the end of a level tick once the version has moved on.
 */
public final class ParallelTorchIndex {

    /**
     * Weak keys let entries for discarded block entities be collected; both maps are touched only
     * inside synchronized static methods.
     */
    private static final Map<BlockEntity, ParallelMultiplier> CACHE = new WeakHashMap<>();
    private static final Map<BlockEntity, Long> CACHE_VERSION = new WeakHashMap<>();
    private static volatile long version = 0L;
    /**
     * Holds the version at which each level last cleared the caches.
     */
    private static final Map<Level, Long> CLEARED_VERSION = new ConcurrentHashMap<>();

    private ParallelTorchIndex() {}

    /** Cheap; no rescan runs here, the next lookup rescans. */
    public static void invalidate() {
        version++;
    }

    public static long version() {
        return version;
    }

    public static ParallelMultiplier multiplierFor(BlockEntity machine) {
        if (machine == null) {
            return ParallelMultiplier.NONE;
        }
        var level = machine.m_58904_();
        if (level == null) {
            return ParallelMultiplier.NONE;
        }

        // The version is read once, so the lookup and the later store carry the same tag; if it is
        // bumped during the scan the result is still returned but not stored.
        long current = version;
        ParallelMultiplier cached = cachedAt(machine, current);
        if (cached != null) {
            return cached;
        }

        ParallelMultiplier multiplier = scan(machine, level);
        cache(machine, multiplier, current);
        logResolved(machine, multiplier);
        return multiplier;
    }

    private static final Map<BlockEntity, Boolean> LOGGED =
            Collections.synchronizedMap(new WeakHashMap<>());

    private static void logResolved(BlockEntity machine, ParallelMultiplier multiplier) {
        // put returns the previous value, so only the first non-neutral resolution per machine is
        // logged. The line also shows the toLegacyOperations value when the exact value is above
        // Integer.MAX_VALUE.
        if (multiplier.isNeutral() || LOGGED.put(machine, Boolean.TRUE) != null) {
            return;
        }
        var exact = multiplier.asBigInteger();
        ParallelTorch.LOGGER.info(
                "Torch multiplier for {} at {} = {}x (compact {}){}",
                machine.m_58903_(), machine.m_58899_().m_123344_(),
                exact, ParallelNumberFormat.compact(exact),
                multiplier.exceedsLegacyLimit()
                        ? "; exceeds Integer.MAX_VALUE, so an int-only consumer sees "
                                + multiplier.toLegacyOperations()
                        : "");
    }

    private static synchronized ParallelMultiplier cachedAt(BlockEntity machine, long current) {
        Long cachedVersion = CACHE_VERSION.get(machine);
        // An entry counts only when tagged with exactly the current version; anything older is
        // treated as absent.
        return cachedVersion != null && cachedVersion == current ? CACHE.get(machine) : null;
    }

    private static synchronized void cache(
            BlockEntity machine, ParallelMultiplier multiplier, long resolvedAt) {
        // A result computed before an invalidation is stale and must not be stored.
        if (version != resolvedAt) {
            return;
        }
        CACHE.put(machine, multiplier);
        CACHE_VERSION.put(machine, resolvedAt);
    }

    public static AbsoluteInteger parallelismFor(BlockEntity machine) {
        return multiplierFor(machine).copyOfExact();
    }

    public static BigInteger parallelismForBigInteger(BlockEntity machine) {
        return multiplierFor(machine).asBigInteger();
    }

    public static int deliverableMultiplierFor(BlockEntity machine) {
        return multiplierFor(machine).toLegacyOperations();
    }

    /**
     * Visits every position within ±MAX_RANGE_XZ on x and z and ±MAX_RANGE_Y on y, which for
     * ranges 4 and 1 is 9 × 3 × 9 = 243 lookups. Each active torch then uses coversOffset, with
     * its offset from the machine, to decide whether its own range reaches the machine.
     */
    private static ParallelMultiplier scan(BlockEntity machine, Level level) {
        BlockPos origin = machine.m_58899_();
        ParallelMultiplier total = ParallelMultiplier.ZERO;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -ParallelTorchTier.MAX_RANGE_XZ; dx <= ParallelTorchTier.MAX_RANGE_XZ; dx++) {
            for (int dy = -ParallelTorchTier.MAX_RANGE_Y; dy <= ParallelTorchTier.MAX_RANGE_Y; dy++) {
                for (int dz = -ParallelTorchTier.MAX_RANGE_XZ; dz <= ParallelTorchTier.MAX_RANGE_XZ; dz++) {
                    cursor.m_122178_(
                            origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
                    BlockEntity candidate = level.m_7702_(cursor);
                    if (candidate instanceof ParallelTorchBlockEntity torch
                            && torch.isParallelActive()
                            && torch.coversOffset(dx, dy, dz)) {
                        total = total.combine(torch.tier());
                    }
                }
            }
        }
        return total.effective();
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Removes the level's entry so the map does not keep holding an unloaded level.
        CLEARED_VERSION.remove(event.getLevel());
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase acts. Each level tracks its own cleared version, but the caches are
        // shared, so one bump makes every ticking level clear them once.
        if (event.phase != TickEvent.Phase.END) return;
        var level = event.level;
        if (level == null) return;
        long current = version;
        Long cleared = CLEARED_VERSION.get(level);
        if (cleared == null || cleared != current) {
            clearCaches();
            CLEARED_VERSION.put(level, current);
        }
    }

    private static synchronized void clearCaches() {
        CACHE.clear();
        CACHE_VERSION.clear();
    }
}

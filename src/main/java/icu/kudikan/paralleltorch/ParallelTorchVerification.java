/*
 * When the system property paralleltorch.verification is true, sets up live verification on
 * command registration. The first successful registration registers ParallelTorchGameTest's
 * declared methods as game tests, insists on exactly seven, and installs a reporter that records
 * each test's pass or fail into the static results map. Every registration adds the
 * paralleltorchverify command with four subcommands. prepare and check share persistence at a
 * fixed position: prepare places and configures a PIGMY torch, and check, run after a restart,
 * compares its stored values. screen places a PIGMY torch at another fixed spot and opens its
 * screen for the player. results reports the map and succeeds only when all seven tests passed.
 */
package icu.kudikan.paralleltorch;

import com.mojang.brigadier.CommandDispatcher;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestInfo;
import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.GameTestTicker;
import net.minecraft.gametest.framework.GlobalTestReporter;
import net.minecraft.gametest.framework.TestCommand;
import net.minecraft.gametest.framework.TestReporter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * With no bus named, the annotation subscribes the static handlers to the Forge event bus, which
 * posts both ServerTickEvent and RegisterCommandsEvent.
 */
@Mod.EventBusSubscriber(modid = "paralleltorch")
public final class ParallelTorchVerification {

    /**
     * Static, so one-time setup survives later RegisterCommandsEvent calls. Those calls still add
     * the commands to each new dispatcher but do not register the tests or the reporter again.
     */
    private static boolean registered;

    /**
     * Insertion-ordered, so the results message lists tests in the order they first reported. A
     * repeat report for the same name overwrites the earlier outcome in place.
     */
    private static final Map<String, Boolean> results =
            new LinkedHashMap<>();

    private ParallelTorchVerification() {
    }

    // Drives the game test runner at the end of each server tick when verification runs in production.
    @SubscribeEvent
    public static void tick(
            TickEvent.ServerTickEvent event
    ) {

        // Boolean.getBoolean is true only when the property equals "true", ignoring case, as with
        // -Dparalleltorch.verification=true. All three conditions must hold, so development runs
        // and START phases return here.
        if (!Boolean.getBoolean(
                "paralleltorch.verification"
        ) || !FMLLoader.isProduction()
                || event.phase
                != TickEvent.Phase.END) {
            return;
        }

        GameTestTicker.f_177648_
                .m_127790_();
    }

    @SubscribeEvent
    public static void register(
            RegisterCommandsEvent event
    ) {

        // Unlike tick, this skips the isProduction check, so the commands are registered in
        // development runs too when the property is set.
        if (!Boolean.getBoolean(
                "paralleltorch.verification"
        )) {
            return;
        }

        if (!registered) {
            // Registration is skipped when the lookup for "ParallelTorchGameTest" is already
            // non-empty. Each declared method goes to GameTestRegistry.register with the single
            // set "paralleltorch".
            if (GameTestRegistry
                    .m_127659_(
                            "ParallelTorchGameTest"
                    )
                    .isEmpty()) {
                for (Method method : ParallelTorchGameTest.class.getDeclaredMethods()) {
                    GameTestRegistry.register(
                            method,
                            Set.of("paralleltorch")
                    );
                }
            }

            // Runs even when registration was skipped. A count other than 7 throws out of the
            // event handler, before the reporter is installed and before any command is added.
            if (GameTestRegistry
                    .m_127659_(
                            "ParallelTorchGameTest"
                    )
                    .size() != 7) {
                throw new IllegalStateException(
                        "Expected seven live verification tests"
                );
            }

            // Installed only once. The anonymous reporter below is the only code that writes to
            // results.
            GlobalTestReporter.m_177655_(
                    new TestReporter() {
                        @Override
                        public void m_8014_(
                                GameTestInfo test
                        ) {
                            // Stores false under the test's name, then logs at error level with
                            // the same name.
                            results.put(
                                    test.m_127633_(),
                                    false
                            );
                            ParallelTorch.LOGGER.error(
                                    "LIVE FAIL {}",
                                    test.m_127633_(),
                                    test.m_127642_()
                            );
                        }

                        @Override
                        public void m_142335_(
                                GameTestInfo test
                        ) {
                            // Stores true under the name. A later report of the same test can
                            // still flip it to false.
                            results.put(
                                    test.m_127633_(),
                                    true
                            );
                            ParallelTorch.LOGGER.info(
                                    "LIVE PASS {}",
                                    test.m_127633_()
                            );
                        }
                    }
            );

            // Set only after the count check and reporter install succeed, so a failed attempt is
            // retried on the next registration.
            registered = true;
        }

        CommandDispatcher<
                CommandSourceStack
                > dispatcher =
                event.getDispatcher();

        // Outside the one-time block, so every dispatcher passed in gets it.
        TestCommand.m_127946_(dispatcher);

        // Builds paralleltorchverify with the literals prepare, check, screen and results. prepare
        // and check differ only in the boolean passed to persistence.
        dispatcher.register(
                Commands
                        .m_82127_(
                                "paralleltorchverify"
                        )
                        .then(
                                Commands
                                        .m_82127_(
                                                "prepare"
                                        )
                                        .executes(
                                                context ->
                                                        persistence(
                                                                context
                                                                        .getSource(),
                                                                true
                                                        )
                                        )
                        )
                        .then(
                                Commands
                                        .m_82127_(
                                                "check"
                                        )
                                        .executes(
                                                context ->
                                                        persistence(
                                                                context
                                                                        .getSource(),
                                                                false
                                                        )
                                        )
                        )
                        .then(
                                Commands
                                        .m_82127_(
                                                "screen"
                                        )
                                        .executes(
                                                context -> {
                                                    ServerPlayer player =
                                                            context
                                                                    .getSource()
                                                                    .m_81375_();

                                                    // A fixed spot, separate from persistence's (256,
                                                    // 70, 256), so the two commands do not overwrite
                                                    // each other's torch.
                                                    BlockPos screenPos =
                                                            new BlockPos(
                                                                    0,
                                                                    70,
                                                                    0
                                                            );

                                                    // The coordinates 0.5, 70.0, 2.5 are the centre of
                                                    // block (0, 70, 2), two blocks along z from
                                                    // screenPos.
                                                    player.m_8999_(
                                                            player.m_284548_(),
                                                            0.5D,
                                                            70.0D,
                                                            2.5D,
                                                            0.0F,
                                                            0.0F
                                                    );

                                                    // The block below screenPos is set first, and the
                                                    // PIGMY torch is then set at screenPos itself.
                                                    player.m_284548_()
                                                            .m_46597_(
                                                                    screenPos
                                                                            .m_7495_(),
                                                                    Blocks.f_50069_
                                                                            .m_49966_()
                                                            );

                                                    player.m_284548_()
                                                            .m_46597_(
                                                                    screenPos,
                                                                    ParallelTorchGameTest.block(
                                                                                    "paralleltorch",
                                                                                    ParallelTorchTier.PIGMY
                                                                                            .torchPath()
                                                                            )
                                                                            .m_49966_()
                                                            );

                                                    BlockEntity
                                                            entity =
                                                            player
                                                                    .m_284548_()
                                                                    .m_7702_(
                                                                            screenPos
                                                                    );

                                                    // If the position holds no ParallelTorchBlockEntity,
                                                    // the command throws "UI test torch missing" instead
                                                    // of returning 1.
                                                    if (!(entity
                                                            instanceof ParallelTorchBlockEntity torch)) {
                                                        throw new IllegalStateException(
                                                                "UI test torch missing"
                                                        );
                                                    }

                                                    torch
                                                            .openTorcherinoScreen(
                                                                    player
                                                            );

                                                    return 1;
                                                }
                                        )
                        )
                        .then(
                                Commands
                                        .m_82127_(
                                                "results"
                                        )
                                        .executes(
                                                context -> {
                                                    // Uses Map.toString, giving text such as LIVE
                                                    // RESULTS {testA=true, testB=false}. It is empty
                                                    // braces before any test has reported.
                                                    String message =
                                                            "LIVE RESULTS "
                                                                    + results;

                                                    context
                                                            .getSource()
                                                            .m_288197_(
                                                                    () -> Component.m_237113_(
                                                                            message
                                                                    ),
                                                                    false
                                                            );

                                                    // Returns 1 only with exactly seven entries, all
                                                    // true. Six recorded passes, or seven with one
                                                    // false, both give 0.
                                                    return results.size()
                                                            == 7
                                                            && results
                                                            .values()
                                                            .stream()
                                                            .allMatch(
                                                                    Boolean::booleanValue
                                                            )
                                                            ? 1
                                                            : 0;
                                                }
                                        )
                        )
        );
    }

    /**
     * Both branches use the same fixed position, so check after a restart reads what prepare
     * stored. It returns 1 on success and throws on any mismatch.
     */
    private static int persistence(
            CommandSourceStack source,
            boolean prepare
    ) {

        ServerLevel level =
                source.m_81372_();

        BlockPos pos =
                new BlockPos(
                        256,
                        70,
                        256
                );

        level.m_46745_(pos);

        // In the prepare branch, the block below pos is set before the torch, just as the screen
        // command does.
        if (prepare) {
            level.m_46597_(
                    pos.m_7495_(),
                    Blocks.f_50069_
                            .m_49966_()
            );

            level.m_46597_(
                    pos,
                    ParallelTorchGameTest.block(
                                    "paralleltorch",
                                    ParallelTorchTier.PIGMY
                                            .torchPath()
                            )
                            .m_49966_()
            );

            // A plain cast, not a pattern check: a different block entity throws
            // ClassCastException, and null fails at the readClientData call.
            ParallelTorchBlockEntity
                    torch =
                    (ParallelTorchBlockEntity)
                            level.m_7702_(
                                    pos
                            );

            // A false result means the values 2, 3, 1, 1, 3 were refused, and nothing further is
            // done.
            if (!torch
                    .readClientData(
                            2,
                            3,
                            1,
                            1,
                            3
                    )) {
                throw new IllegalStateException(
                        "configuration rejected"
                );
            }

            torch.m_6596_();
        } else {
            // In the check branch, nothing is placed. The torch must already exist from an earlier
            // prepare, or the command throws.
            if (!(level.m_7702_(
                    pos
            ) instanceof ParallelTorchBlockEntity torch)) {
                throw new IllegalStateException(
                        "persisted torch missing"
                );
            }

            CompoundTag tag =
                    torch.m_187480_();

            // Both the getters and the saved tag must agree. The torch must be inactive, with X 2,
            // Z 3, Y 1, and the tag must also hold RedstoneMode 3. The exception message includes
            // the whole tag to show which value differed.
            if (torch.isParallelActive()
                    || torch.parallelXRange()
                    != 2
                    || torch.parallelZRange()
                    != 3
                    || torch.parallelYRange()
                    != 1
                    || tag.m_128451_(
                    "RedstoneMode"
            )
                    != 3
                    || tag.m_128451_(
                    "XRange"
            )
                    != 2
                    || tag.m_128451_(
                    "ZRange"
            )
                    != 3
                    || tag.m_128451_(
                    "YRange"
            )
                    != 1) {
                throw new IllegalStateException(
                        "redstone/range changed across restart: "
                                + tag
                );
            }
        }

        // Reached only when no exception was thrown. The same text is logged and sent back to the
        // command source.
        String message =
                prepare
                        ? "PERSISTENCE PREPARED: pigmy, inactive, X=2 Z=3 Y=1"
                        : "PERSISTENCE PASS after restart: pigmy, inactive, X=2 Z=3 Y=1";

        ParallelTorch.LOGGER.info(
                message
        );

        source.m_288197_(
                () -> Component.m_237113_(
                        message
                ),
                false
        );

        return 1;
    }
}

/*
 * Runs in-world game tests for the addon. Every tier's standing and wall torch is placed, checked
 * and broken, and every tier's shaped recipe is crafted. Torch stacking and removal are read back
 * through ParallelTorchIndex and ParallelismRegistry, and redstone mode, range sliders and NBT are
 * round-tripped. Two Mekanism machines are run side by side, one with a torch and one without. The
 * helpers block and placeTorch place blocks by registry id, and assertTorch checks a torch's block
 * entity. ProcessingFixture tracks one machine's slots, output count and energy across ticks, and
 * each test reaches helper.m_177412_ only after its assertions.
 */
package icu.kudikan.paralleltorch;

import icu.kudikan.parallelapi.ParallelismRegistry;

import java.math.BigInteger;
import java.util.List;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.inventory.IInventorySlot;
import mekanism.api.math.FloatingLong;
import mekanism.common.inventory.slot.InputInventorySlot;
import mekanism.common.inventory.slot.OutputInventorySlot;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraftforge.gametest.GameTestHolder;

import torcherino.api.TorcherinoAPI;

/**
 * In-world contracts for the addon's block entity, placement, crafting, index,
 * redstone mode and full-machine batch production.
 */
@GameTestHolder("paralleltorch")
public final class ParallelTorchGameTest {

    @GameTest(m_177046_ = "empty", templateNamespace = "paralleltorch")
    public static void allStandingAndWallTiersPlaceAndDrop(GameTestHelper helper) {
        int index = 0;
        for (var tier : ParallelTorchTier.all()) {
            // Tiers are laid out ten per row, with x stepping by 3 and each new row stepping z by
            // 4, so index 13 lands at (11, 2, 6).
            BlockPos floor = new BlockPos(2 + 3 * (index % 10), 2, 2 + 4 * (index / 10));
            var torch = placeTorch(helper, floor, tier);
            assertTorch(helper, torch, tier);

            // The wall variant sits two blocks off the floor torch, faces SOUTH, and gets a
            // support block on its m_122012_ side, the same mounting face the wall redstone test
            // powers.
            BlockPos wall = floor.m_122020_(2);
            helper.m_177245_(wall.m_122012_(), Blocks.f_50069_);
            helper.m_177252_(wall, block("paralleltorch", tier.wallTorchPath())
                    .m_49966_().m_61124_(WallTorchBlock.f_58119_, Direction.SOUTH));
            assertTorch(helper, (ParallelTorchBlockEntity) helper.m_177347_(wall), tier);

            // After breaking each position the test expects the standing torch's item there, for
            // the wall variant as well as the floor one.
            helper.m_177100_().m_46961_(helper.m_177449_(floor), true);
            helper.m_177198_(block("paralleltorch", tier.torchPath()).m_5456_(), floor, 1.0, 1);
            helper.m_177100_().m_46961_(helper.m_177449_(wall), true);
            helper.m_177198_(block("paralleltorch", tier.torchPath()).m_5456_(), wall, 1.0, 1);
            index++;
        }
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty", templateNamespace = "paralleltorch")
    public static void allThirtyRecipesCraftTheirRegisteredItems(GameTestHelper helper) {
        // TransientCraftingContainer needs a menu; this stub returns an empty stack for m_7648_
        // and reports itself valid for any player.
        var menu = new AbstractContainerMenu(null, 0) {
            @Override public ItemStack m_7648_(Player player, int slot) {
                return ItemStack.f_41583_;
            }
            @Override public boolean m_6875_(Player player) {
                return true;
            }
        };
        for (var tier : ParallelTorchTier.all()) {
            // The recipe id is the tier's torch path; orElseThrow fails the test when no recipe
            // with that id is loaded.
            var recipe = helper.m_177100_().m_7465_()
                    .m_44043_(ParallelTorch.id(tier.torchPath())).orElseThrow();
            helper.m_246336_(recipe instanceof ShapedRecipe, "recipe is not loaded as a crafting recipe: " + tier.id());
            var shaped = (ShapedRecipe) recipe;
            var grid = new TransientCraftingContainer(menu, 3, 3);
            // The pattern is laid at the top-left of the 3x3 grid: ingredient (x, y) is read from
            // list index y * width + x and written to slot y * 3 + x, so for a width-2 recipe (1,
            // 1) reads index 3 into slot 4.
            for (int y = 0; y < shaped.m_44221_(); y++) {
                for (int x = 0; x < shaped.m_44220_(); x++) {
                    var ingredient = shaped.m_7527_().get(y * shaped.m_44220_() + x);
                    var choices = ingredient.m_43908_();
                    // An ingredient with no choices is a blank cell and stays empty; otherwise the
                    // first choice is copied so the grid holds its own stack.
                    if (choices.length > 0) {
                        grid.m_6836_(y * 3 + x, choices[0].m_41777_());
                    }
                }
            }
            // Both the match and the assembled result are checked; the result must be exactly one
            // of the tier's standing torch item.
            helper.m_246336_(shaped.m_5818_(grid, helper.m_177100_()), "loaded recipe does not match: " + tier.id());
            var crafted = shaped.m_5874_(grid, helper.m_177100_().m_9598_());
            helper.m_246336_(crafted.m_150930_(block("paralleltorch", tier.torchPath()).m_5456_())
                    && crafted.m_41613_() == 1, "wrong crafting result: " + tier.id());
        }
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty", templateNamespace = "paralleltorch")
    public static void exactPigmyStackingAndRemoval(GameTestHelper helper) {
        // The block entity at machinePos is the machine whose parallelism is read, and torches go
        // on two of its neighbours.
        BlockPos machinePos = new BlockPos(5, 2, 5);
        helper.m_177245_(machinePos, Blocks.f_50087_);
        var machine = helper.m_177347_(machinePos);
        BlockPos first = machinePos.m_122029_();
        BlockPos second = machinePos.m_122024_();
        var pigmy = ParallelTorchTier.PIGMY.multiplier();

        // With no torch the exact parallelism must be 1; one torch must give exactly the tier's
        // factor, both from the index and from the registry.
        helper.m_246336_(ParallelTorchIndex.parallelismForBigInteger(machine).equals(BigInteger.ONE), "wrong baseline");
        placeTorch(helper, first, ParallelTorchTier.PIGMY);
        helper.m_246336_(ParallelTorchIndex.parallelismForBigInteger(machine).equals(pigmy), "single exact factor");
        helper.m_246336_(ParallelismRegistry.multiplierFor(machine).toBigIntegerExact().equals(pigmy),
                "provider registration missing or duplicated");

        // Stacking is 1 + sum(n - 1): for a factor n = 4, two torches give 1 + 3 + 3 = 7, which is
        // 2n - 1.
        placeTorch(helper, second, ParallelTorchTier.PIGMY);
        helper.m_246336_(ParallelTorchIndex.parallelismForBigInteger(machine)
                .equals(pigmy.multiply(BigInteger.TWO).subtract(BigInteger.ONE)), "torch stacking must be 1 + sum(n - 1)");

        // Each removal must show on the very next lookup, so a result cached for the machine
        // cannot outlive the torch it counted.
        helper.m_177245_(first, Blocks.f_50016_);
        helper.m_246336_(ParallelTorchIndex.parallelismForBigInteger(machine).equals(pigmy), "stale removal cache");
        helper.m_177245_(second, Blocks.f_50016_);
        helper.m_246336_(ParallelTorchIndex.parallelismForBigInteger(machine).equals(BigInteger.ONE),
                "removal did not restore baseline");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty", templateNamespace = "paralleltorch")
    public static void redstoneRangesAndNbtRoundTrip(GameTestHelper helper) {
        // readClientData(2, 3, 1, 1, 1) leaves X range 2, Z range 3 and Y range 1, as the restored
        // torch reads back, and selects mode 1, which stays off while unpowered.
        BlockPos pos = new BlockPos(5, 2, 5);
        var torch = placeTorch(helper, pos, ParallelTorchTier.TRIPLE);
        helper.m_246336_(torch.readClientData(2, 3, 1, 1, 1), "slider packet rejected");
        helper.m_246336_(!torch.isParallelActive(), "unpowered mode 1 must disable");

        // The block placed at the m_122029_ neighbour acts as the signal source; replacing it with
        // Blocks.f_50016_ must switch the torch off again.
        helper.m_177245_(pos.m_122029_(), Blocks.f_50330_);
        helper.m_246336_(torch.isParallelActive(), "redstone did not enable mode 1");
        helper.m_177245_(pos.m_122029_(), Blocks.f_50016_);
        helper.m_246336_(!torch.isParallelActive(), "removing redstone did not disable");

        // The saved tag is loaded into a freshly placed torch, which must come back unpowered with
        // the same three ranges.
        var saved = torch.m_187480_();
        helper.m_177245_(pos, Blocks.f_50016_);
        var restored = placeTorch(helper, pos, ParallelTorchTier.TRIPLE);
        restored.m_142466_(saved);
        helper.m_246336_(!restored.isParallelActive()
                && restored.parallelXRange() == 2 && restored.parallelZRange() == 3
                && restored.parallelYRange() == 1, "NBT lost redstone or sliders");
        // Ranges are inclusive: the offset (2, 1, 3) is covered, and one step past it on any
        // single axis is not.
        helper.m_246336_(restored.coversOffset(2, 1, 3)
                && !restored.coversOffset(3, 1, 3)
                && !restored.coversOffset(2, 2, 3)
                && !restored.coversOffset(2, 1, 4), "range boundary incorrect");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty", templateNamespace = "paralleltorch")
    public static void wallRedstonePacketUsesOnlyMountingFace(GameTestHelper helper) {
        // Only a signal on the m_122012_ side, where the support block is, may power a wall torch;
        // a signal at m_122029_ must leave it off.
        BlockPos wall = new BlockPos(5, 2, 5);
        helper.m_177245_(wall.m_122012_(), Blocks.f_50069_);
        helper.m_177252_(wall, block("paralleltorch", ParallelTorchTier.TRIPLE.wallTorchPath())
                .m_49966_().m_61124_(WallTorchBlock.f_58119_, Direction.SOUTH));
        var torch = (ParallelTorchBlockEntity) helper.m_177347_(wall);
        helper.m_246336_(torch.readClientData(4, 4, 1, 1, 1), "wall slider packet rejected");
        helper.m_246336_(!torch.isParallelActive(), "unpowered wall torch should start disabled in powered mode");

        helper.m_177245_(wall.m_122029_(), Blocks.f_50330_);
        helper.m_246336_(!torch.isParallelActive(), "side signal incorrectly enabled wall torch");
        // The support position itself becomes the signal source; the packet is sent again, must
        // still be accepted, and the torch must now be active.
        helper.m_177245_(wall.m_122012_(), Blocks.f_50330_);
        helper.m_246336_(torch.readClientData(4, 4, 1, 1, 1) && torch.isParallelActive(),
                "mounting signal not enabled");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty", templateNamespace = "paralleltorch", m_177042_ = 650)
    public static void singleMachineBatchEnergyAndRemoval(GameTestHelper helper) {
        // The single machine has one input lane and the factory has three; the lane count must
        // match the machine's number of input slots.
        processingAndRemoval(helper, "enrichment_chamber", 1);
    }

    @GameTest(m_177046_ = "empty", templateNamespace = "paralleltorch", m_177042_ = 650)
    public static void factoryLanesBatchEnergyAndRemoval(GameTestHelper helper) {
        processingAndRemoval(helper, "basic_enriching_factory", 3);
    }

    private static void processingAndRemoval(GameTestHelper helper, String machineId, int lanes) {
        // The test depends on the torch beside boostedPos not reaching basePos, because the base
        // machine must stay at one item per lane.
        BlockPos basePos = new BlockPos(3, 2, 3);
        BlockPos boostedPos = new BlockPos(18, 2, 3);
        BlockPos torchPos = boostedPos.m_122029_();
        helper.m_177245_(basePos, block("mekanism", machineId));
        helper.m_177245_(boostedPos, block("mekanism", machineId));
        placeTorch(helper, torchPos, ParallelTorchTier.PIGMY);
        var base = new ProcessingFixture((TileEntityMekanism) helper.m_177347_(basePos));
        var boosted = new ProcessingFixture((TileEntityMekanism) helper.m_177347_(boostedPos));
        helper.m_246336_(base.inputs.size() == lanes && boosted.inputs.size() == lanes, "wrong physical lanes");
        base.fill();
        boosted.fill();
        // A one-element array lets the callback switch from the boosted round to the post-removal
        // round.
        boolean[] removed = {false};
        helper.m_177423_(() -> {
            base.sample();
            boosted.sample();
            // Until both fixtures have seen output, the callback returns without asserting
            // anything.
            if (!base.done || !boosted.done) {
                return;
            }
            if (!removed[0]) {
                helper.m_246336_(base.produced == lanes, "baseline production=" + base.produced);
                // Each lane holds 64 inputs, so the boosted batch is bounded by its input at 64
                // per lane, which is 192 for three lanes; its energy must be exactly 64 times the
                // one-item baseline.
                int expectedBoosted = 64 * lanes;
                helper.m_246336_(boosted.produced == expectedBoosted,
                        "actual boosted production=" + boosted.produced + "; expected " + expectedBoosted
                                + " smaller legal input-bound batch");
                helper.m_246336_(boosted.energyUsed.equals(base.energyUsed.multiply(64L)),
                        "energy not conserved: base=" + base.energyUsed + ", boosted=" + boosted.energyUsed);
                ParallelTorch.LOGGER.info("LIVE {}: baseline output={} energy={}, torch output={} energy={}",
                        machineId, base.produced, base.energyUsed, boosted.produced, boosted.energyUsed);
                // After the torch is removed both machines are refilled, and the next round must
                // fall back to one item per lane with equal energy, showing no boosted recipe or
                // multiplier stayed cached.
                helper.m_177245_(torchPos, Blocks.f_50016_);
                base.fill();
                boosted.fill();
                removed[0] = true;
            } else {
                helper.m_246336_(base.produced == lanes && boosted.produced == lanes,
                        "cached recipe did not revert after removal: " + boosted.produced);
                helper.m_246336_(base.energyUsed.equals(boosted.energyUsed), "post-removal energy differs");
                ParallelTorch.LOGGER.info("LIVE {} removal: output={}, energy={}", machineId, boosted.produced,
                        boosted.energyUsed);
                helper.m_177412_();
            }
        });
    }

    /**
     * Wraps one Mekanism machine for a measured run: fill loads it, and each sample adds the
     * energy drawn and recounts output until the first output appears.
     */
    private static final class ProcessingFixture {
        private final TileEntityMekanism machine;
        private final List<IInventorySlot> inputs;
        private final List<IInventorySlot> outputs;
        /**
         * Starts from a copy because plusEqual changes the value in place and must not alter the
         * shared ZERO constant.
         */
        private FloatingLong energyUsed = FloatingLong.ZERO.copy();
        /**
         * The energy level after the last refill; the next sample subtracts the current level from
         * it.
         */
        private FloatingLong previousEnergy;
        private int produced;
        private boolean done;

        private ProcessingFixture(TileEntityMekanism machine) {
            this.machine = machine;
            // Slots are split by class, and a slot that is neither input nor output is ignored, so
            // the lane count is the number of input slots.
            List<IInventorySlot> slots = machine.getInventorySlots(null);
            inputs = slots.stream().filter(InputInventorySlot.class::isInstance).toList();
            outputs = slots.stream().filter(OutputInventorySlot.class::isInstance).toList();
        }

        private void fill() {
            outputs.forEach(slot -> slot.setStack(ItemStack.f_41583_));
            // Outputs are emptied first so that produced counts only this round, and every input
            // slot gets a fresh stack of 64.
            inputs.forEach(slot -> slot.setStack(new ItemStack(Items.f_42413_, 64)));
            energyUsed = FloatingLong.ZERO.copy();
            produced = 0;
            done = false;
            // Only the first energy container is used; it is filled to max, and that level is the
            // baseline for the first sample.
            IEnergyContainer energy = machine.getEnergyContainers(null).get(0);
            energy.setEnergy(energy.getMaxEnergy());
            previousEnergy = energy.getEnergy().copy();
        }

        private void sample() {
            if (done) {
                return;
            }
            IEnergyContainer energy = machine.getEnergyContainers(null).get(0);
            // The draw is added before output is checked, so the tick that produces output is
            // counted too.
            energyUsed.plusEqual(previousEnergy.subtract(energy.getEnergy()));
            produced = outputs.stream().mapToInt(IInventorySlot::getCount).sum();
            if (produced > 0) {
                var expected = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("mekanism",
                        "enriched_carbon"));
                // Any non-empty output slot holding something other than mekanism:enriched_carbon
                // fails the run at once.
                if (outputs.stream().anyMatch(slot -> !slot.isEmpty()
                        && !slot.getStack().m_150930_(expected))) {
                    throw new AssertionError("wrong recipe output");
                }
                // Clearing the inputs stops further batches, and done freezes energyUsed and
                // produced for the comparisons.
                inputs.forEach(slot -> slot.setStack(ItemStack.f_41583_));
                done = true;
            } else {
                // Keep the buffer topped up so every tick's draw can be measured from a full container.
                energy.setEnergy(energy.getMaxEnergy());
                previousEnergy = energy.getEnergy().copy();
            }
        }
    }

    /**
     * An unknown id comes back from the block registry as Blocks.f_50016_, which is turned into a
     * failure instead of being placed.
     */
    static Block block(String namespace, String path) {
        Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(namespace, path));
        if (block == Blocks.f_50016_) {
            throw new AssertionError("Missing block " + namespace + ":" + path);
        }
        return block;
    }

    /**
     * A support block goes at pos.m_7495_() before the standing torch is set, and the torch's own
     * block entity is returned.
     */
    static ParallelTorchBlockEntity placeTorch(GameTestHelper helper, BlockPos pos, ParallelTorchTier tier) {
        helper.m_177245_(pos.m_7495_(), Blocks.f_50069_);
        helper.m_177245_(pos, block("paralleltorch", tier.torchPath()));
        return (ParallelTorchBlockEntity) helper.m_177347_(pos);
    }

    /**
     * Checks the block entity type and tier, and that TorcherinoAPI knows the block's tier. It
     * also checks that the saved tag and the range accessors both start at 4/1/4.
     */
    private static void assertTorch(GameTestHelper helper, ParallelTorchBlockEntity torch, ParallelTorchTier tier) {
        helper.m_246336_(torch != null && torch.m_58903_() == ParallelTorchContent.TORCH_ENTITY.get(),
                tier.id() + " has the wrong block entity type");
        helper.m_246336_(torch.tier() == tier, "wrong addon tier");
        helper.m_246336_(TorcherinoAPI.INSTANCE.getTiers()
                .get(((ParallelTorchBlock) torch.m_58900_().m_60734_()).getTier()) != null,
                "unknown GUI tier");
        var saved = torch.m_187480_();
        helper.m_246336_(saved.m_128451_("XRange") == 4 && saved.m_128451_("YRange") == 1
                && saved.m_128451_("ZRange") == 4, tier.id() + " parent range defaults are not 4/1/4");
        helper.m_246336_(torch.parallelXRange() == 4 && torch.parallelYRange() == 1
                && torch.parallelZRange() == 4, "range mirror disagrees with parent");
    }
}

/*
 * Runs the server with the verification property and drives its paralleltorchverify command. It
 * covers the seven game tests and live machine batches, torch settings kept across a restart, tier
 * defaults loaded from an old save with zero ranges, the screen command without a player, and the
 * command being unknown without the property.
 */
package icu.kudikan.paralleltorch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class VerificationIT {

    /**
     * Makes the paralleltorchverify command available; the last test leaves it out to show the
     * command is then unknown.
     */
    private static final String ON = "-Dparalleltorch.verification=true";

    @Test
    void allSevenGameTestsPassAndMachinesRunInputBoundBatches() throws Exception {
        try (Launch server = new Launch(ON, "server", Launch.world())) {
            server.type("test runall").await("Running all 7 tests...");
            // With a torch the chamber's output and energy both scale by 64: output 1 becomes 64
            // and energy 10000 becomes 640000.
            server.await("LIVE enrichment_chamber: baseline output=1 energy=10000, torch output=64 energy=640000");
            // The factory's baseline is 3 outputs; the torch again scales output and energy by 64,
            // to 192 and 1920000.
            server.await("LIVE basic_enriching_factory: baseline output=3 energy=30000, torch output=192 energy=1920000");
            // Once the torch is removed both machines fall back to their baseline numbers.
            server.await("LIVE enrichment_chamber removal: output=1, energy=10000");
            server.await("LIVE basic_enriching_factory removal: output=3, energy=30000");
            String results = server.type("paralleltorchverify results").await("LIVE RESULTS");
            // Counts each =true in the results line; all 7 tests must report true.
            assertEquals(7, results.split("=true").length - 1, results);
        }
    }

    @Test
    void torchSettingsSurviveARestartAndAFreshWorldHasNone() throws Exception {
        // Both launches use this one world folder, so the second sees what the first saved.
        String world = Launch.world();
        try (Launch server = new Launch(ON, "server", world)) {
            server.type("paralleltorchverify check").await("persisted torch missing");
            server.type("paralleltorchverify prepare").await("PERSISTENCE PREPARED: pigmy, inactive, X=2 Z=3 Y=1");
            // The first server must exit normally before the second opens the same world.
            assertEquals(0, server.exit());
        }
        try (Launch server = new Launch(ON, "server", world)) {
            server.type("paralleltorchverify check").await("PERSISTENCE PASS after restart: pigmy, inactive, X=2 Z=3 Y=1");
        }
    }

    @Test
    void aLegacySaveWithZeroRangesLoadsTheTierDefaultsIntoTorcherino() throws Exception {
        String world = Launch.world();
        // A hand-written save: one pigmy torch at 256 70 256 whose block entity has all three
        // ranges at 0.
        Files.writeString(Path.of(world, "level.json"), "{\"blocks\":[[256,70,256,\"paralleltorch:pigmy_compressed_torcherino\",\"\"]],"
                + "\"blockEntities\":[{\"XRange\":0,\"ZRange\":0,\"YRange\":0,\"id\":\"paralleltorch:parallel_torcherino\",\"x\":256,\"y\":70,\"z\":256}]}");
        try (Launch server = new Launch(ON, "server", world)) {
            // The zero ranges are replaced by the tier defaults, X 4, Z 4 and Y 1, and check
            // reports the change.
            server.type("paralleltorchverify check").await("redstone/range changed across restart: {XRange:4,ZRange:4,YRange:1,");
        }
    }

    @Test
    void screenNeedsAPlayerAndTheServerGoesOn() throws Exception {
        try (Launch server = new Launch(ON, "server", Launch.world())) {
            // The server console has no player, so the screen check is refused, and the next
            // command still runs and reports no results.
            server.type("paralleltorchverify screen").await("A player is required to run this command here");
            server.type("paralleltorchverify results").await("LIVE RESULTS {}");
        }
    }

    @Test
    void withoutThePropertyTheCommandIsUnknown() throws Exception {
        try (Launch server = new Launch("server", Launch.world())) {
            server.type("paralleltorchverify results").await("Unknown or incomplete command: paralleltorchverify results");
        }
    }
}

/*
 * Runs ./start with the client argument through Launch and drives the client with typed lines,
 * checking its console output. It covers the verification command's screen check and screenshot,
 * the torch tooltip in compact and exact form, placing standing and wall torches and opening their
 * screen, and a failing chat command that leaves the client running.
 */
package icu.kudikan.paralleltorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class ClientIT {

    private static final String TORCH = "hold paralleltorch:triple_compressed_torcherino";

    @Test
    void clientVerificationPassesWritesAScreenshotAndStops() throws Exception {
        String world = Launch.world();
        try (Launch client = new Launch("-Dparalleltorch.verificationClient=true", "-Dparalleltorch.verification=true", "client", world)) {
            // Each await reads on from the line the previous await matched, so the Done, PASS,
            // screenshot, second PASS and Stopped lines must come in this order.
            client.await("Done");
            client.type("/paralleltorchverify screen").await("CLIENT PASS: 60 block models and 30 flame providers loaded");
            client.await("CLIENT SCREENSHOT Saved screenshot as ");
            // 13.7No is the compact form of the pigmy tier's multiplier,
            // 13734735281170049938631396357124, as ParallelDisplayTest shows; the label adds an x.
            client.await("CLIENT PASS: server opened screen, finite label=13.7Nox, close cleared tier");
            client.await("Stopped");
            // The screenshot is written into the temporary world folder given to this launch.
            assertTrue(new File(world, "screenshots/forge-1.20.1-paralleltorch-screen.png").isFile());
        }
    }

    @Test
    void tooltipShowsTheCompactMultiplierAndTheExactOneWithShift() throws Exception {
        try (Launch client = new Launch("client", Launch.world())) {
            client.type(TORCH).type("tooltip").await("Triple Compressed Parallel Torcherino");
            // 2.91K is 2916 rounded down to three digits; await returns the whole matched line, so
            // the equality pins its exact text.
            assertEquals("Parallelism: 2.91Kx", client.await("Parallelism"));
            client.await("Hold Shift for the exact value");
            client.type("shift down").type("tooltip").await("Triple Compressed Parallel Torcherino");
            assertEquals("Parallelism: 2,916x (exact)", client.await("Parallelism"));
        }
    }

    @Test
    void torchesPlaceStandingAndOnWallsAndOpenTheScreen() throws Exception {
        try (Launch client = new Launch("client", Launch.world())) {
            // Clicking the up face of 0 63 0 places the standing torch one block higher, at 0 64
            // 0.
            client.type(TORCH).type("use 0 63 0 up").await("0, 64, 0 holds Block{paralleltorch:triple_compressed_torcherino}");
            client.type("hold minecraft:stone").type("use 0 63 2 up").await("0, 64, 2 holds Block{minecraft:stone}");
            // Clicking the north face of the stone at 0 64 2 puts the wall variant in the
            // neighbouring block, 0 64 1, facing north.
            client.type(TORCH).type("use 0 64 2 north").await("0, 64, 1 holds Block{paralleltorch:wall_triple_compressed_torcherino}[facing=north]");
            // Uses the standing torch placed first, whose screen is then checked.
            client.type("use 0 64 0 up").await("use SUCCESS");
            assertEquals("torcherino.client.screen.TorcherinoScreen", client.type("screen").await("TorcherinoScreen"));
            // After the screen class line, the next line holding two spaces carries the label: two
            // spaces and the compact multiplier.
            assertEquals("  2.91Kx", client.await("  "));
            client.type("close").type("screen").await("No screen open");
        }
    }

    @Test
    void aFailingChatCommandShowsItsErrorAndTheClientGoesOn() throws Exception {
        try (Launch client = new Launch("-Dparalleltorch.verification=true", "client", Launch.world())) {
            // A fresh world has no saved torch, so check fails; the error appears in chat and the
            // next screen query is still answered.
            client.type("/paralleltorchverify check").await("[CHAT] An unexpected error occurred trying to execute that command: persisted torch missing");
            client.type("screen").await("No screen open");
        }
    }
}

/*
 * Starts a server in a fresh world and follows its log in order: the mixin config, the
 * parallelism-source registration, registry counts per namespace, the block entity type, the
 * creative tab, the 30 tiers from triple to pigmy, then an unknown command and a stop that must
 * exit with code 0.
 */
package icu.kudikan.paralleltorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ServerStartIT {

    @Test
    void serverLoadsTheModRegistersItsContentAndAppliesItsMixins() throws Exception {
        try (Launch server = new Launch("server", Launch.world())) {
            server.await("Selecting config paralleltorch.mixins.json");
            server.await("Registered the parallel torch as a parallelism source.");
            server.await("Registry minecraft:block: {mekanism=2, minecraft=6, paralleltorch=60}");
            server.await("Registry minecraft:item: {mekanism=1, minecraft=2, paralleltorch=30, torcherino=1}");
            server.await("Registry minecraft:block_entity_type: {mekanism=2, minecraft=1, paralleltorch=1}");
            server.await("Registry minecraft:particle_type: {minecraft=1, paralleltorch=30}");
            server.await("Block entity type paralleltorch:parallel_torcherino is valid for 60 blocks");
            String tab = server.await("Creative tab paralleltorch:paralleltorch \"Parallel Torcherino\": "
                    + "icon 1 paralleltorch:pigmy_compressed_torcherino, items [1 paralleltorch:triple_compressed_torcherino");
            // The icon and 30 items give 31 torch ids, which split the line into 32 pieces;
            // subtracting 2 leaves 30, the items without the icon.
            assertEquals(30, tab.split("paralleltorch:[a-z_]+_torcherino").length - 2, tab);
            String tiers = server.await("enabled 30 pseudo-acceleration tiers: [triple_compressed=2916x, quadruple_compressed=26244x");
            assertTrue(tiers.endsWith(", pigmy_compressed=13734735281170049938631396357124x]"), tiers);
            server.await("Done");
            server.type("nosuchcommand").await("Unknown or incomplete command: nosuchcommand");
            server.type("stop").await("Stopping the server");
            // exit closes input after stop and returns the process code; 0 means the server shut
            // down normally.
            assertEquals(0, server.exit());
        }
    }
}

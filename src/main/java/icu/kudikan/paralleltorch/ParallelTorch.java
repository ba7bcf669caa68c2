/*
 * Mod entry point, built by the loader. It registers content on the mod event bus and hooks common
 * setup to log the tier table. It also subscribes the index and verification handlers to the game
 * event bus and publishes the index lookup as a parallelism provider.
 */
package icu.kudikan.paralleltorch;

import icu.kudikan.parallelapi.ParallelismProvider;
import icu.kudikan.parallelapi.ParallelismRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(ParallelTorch.MOD_ID)
public final class ParallelTorch {

    public static final String MOD_ID = "paralleltorch";
    public static final Logger LOGGER = LoggerFactory.getLogger("ParallelTorch");
    /**
     * Held as a single instance, so the same provider object is handed to the registry.
     */
    private static final ParallelismProvider PROVIDER = ParallelTorchIndex::parallelismFor;
    /**
     * Guards against registering the provider twice. The synchronized method makes the
     * check-and-set atomic, and volatile keeps the flag visible across threads.
     */
    private static volatile boolean providerRegistered = false;

    public ParallelTorch() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ParallelTorchContent.register(modBus);
        modBus.addListener(ParallelTorch::onCommonSetup);
        MinecraftForge.EVENT_BUS.register(ParallelTorchIndex.class);
        MinecraftForge.EVENT_BUS.register(ParallelTorchVerification.class);
        registerParallelismProvider();
    }

    private static synchronized void registerParallelismProvider() {
        if (providerRegistered) {
            return;
        }
        ParallelismRegistry.registerProvider(PROVIDER);
        providerRegistered = true;
        LOGGER.info("Registered the parallel torch as a parallelism source.");
    }

    private static void onCommonSetup(FMLCommonSetupEvent event) {
        // Logs the tier count, then each tier as id=Nx.
        LOGGER.info(
                "Parallel Torcherino enabled {} pseudo-acceleration tiers: {}",
                ParallelTorchTier.all().size(),
                ParallelTorchTier.all().stream()
                        .map(tier -> tier.id() + "=" + tier.multiplier() + "x")
                        .toList()
        );
    }

    public static ResourceLocation id(String path) {
        // Builds an id in this mod's namespace.
        return new ResourceLocation(MOD_ID, path);
    }
}

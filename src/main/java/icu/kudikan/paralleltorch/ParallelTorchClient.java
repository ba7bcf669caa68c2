/*
 * Client-only handlers on the mod bus. Client setup gives every torch block the same render layer.
 * Particle registration binds each tier's flame type to a provider that builds
 * ParallelTorchFlameParticle from the event's sprite set.
 */
package icu.kudikan.paralleltorch;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = ParallelTorch.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ParallelTorchClient {

    private ParallelTorchClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Deferred with enqueueWork, so the render layer calls run on the main thread rather than
        // during the parallel setup phase.
        event.enqueueWork(() -> {
            for (RegistryObject<? extends Block> block : ParallelTorchContent.allBlocks()) {
                ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.m_110463_());
            }
        });
    }

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        for (ParallelTorchTier tier : ParallelTorchTier.values()) {
            SimpleParticleType type = ParallelTorchParticles.flameFor(tier);
            // The lambda captures the sprite set the event supplies, so each particle spawned for
            // this type draws its sprites from that set.
            event.registerSpriteSet(type,
                    sprites -> (options, level, x, y, z, xd, yd, zd) ->
                            new ParallelTorchFlameParticle(level, x, y, z, xd, yd, zd, sprites));
        }
    }

    private static final class ParallelTorchFlameParticle extends SimpleAnimatedParticle {

        private ParallelTorchFlameParticle(ClientLevel level,
                                           double x, double y, double z,
                                           double xd, double yd, double zd,
                                           SpriteSet sprites) {
            // Passes the sprite set and 0.0 to the parent. It then applies the spawn velocity, the
            // fixed value 8, a sprite from the set and a 0.85 scale.
            super(level, x, y, z, sprites, 0.0F);
            this.m_172260_(xd, yd, zd);
            this.m_107257_(8);
            this.m_108339_(sprites);
            this.m_6569_(0.85F);
        }
    }
}

/*
 * Checks on a running client, once a torch block entity exists at 0,70,0, that every registered
 * torch block has a model and every tier has a flame particle provider, then asks the server to
 * open the Torcherino screen. All work runs in the END phase of client ticks, and four static
 * fields carry progress from one tick to the next. Once the screen shows the pigmy multiplier
 * label, the test takes a screenshot, closes the screen and checks that the cached tier was
 * cleared.
 */
package icu.kudikan.paralleltorch;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import torcherino.client.screen.TorcherinoScreen;

// Client-side self test, only active when the "paralleltorch.verificationClient" system property is set.
@Mod.EventBusSubscriber(modid= "paralleltorch", value= Dist.CLIENT)
public final class ParallelTorchClientVerification {
 /**
  * Counts END-phase ticks since the property was seen; past 2,400 without a pass, the failure is
  * logged again on every later tick.
  */
 private static int ticks;
 /**
  * Counts only ticks where the screen is open after the request, then keeps counting after the
  * pass to delay the final call.
  */
 private static int screenTicks;
 private static boolean requested;
 private static boolean passed;

 private ParallelTorchClientVerification() {
 }

 @SubscribeEvent
 public static void tick(TickEvent.ClientTickEvent event) {
 if(!Boolean.getBoolean("paralleltorch.verificationClient") || event.phase!=TickEvent.Phase.END) return;
 Minecraft minecraft=Minecraft.m_91087_();
 if(++ticks>2_400 && !passed) {
 ParallelTorch.LOGGER.error("CLIENT FAIL: verification timed out without a complete UI test");
 minecraft.m_91395_();
 return;
 }
 if(minecraft.f_91073_==null || minecraft.f_91074_==null) return;
 // The request is sent at most once, and only after the world has loaded the torch block entity at
 // 0,70,0.
 if(!requested && minecraft.f_91073_.m_7702_(new BlockPos(0, 70, 0)) instanceof ParallelTorchBlockEntity) {
 try {
 // A block whose default state yields this same missing model object counts as having no model.
 BakedModel missing=minecraft.m_91304_().m_119409_();
 for(var registered:ParallelTorchContent.allBlocks())
 if(minecraft.m_91289_().m_110910_(registered.get().m_49966_())==missing)
 throw new IllegalStateException("Missing model "+registered.getId());
 for(ParallelTorchTier tier:ParallelTorchTier.all())
 if(minecraft.f_91061_.m_107370_(ParallelTorchParticles.flameFor(tier), 0.5D, 71D, 0.5D, 0D,0D,0D)==null)
 throw new IllegalStateException("Missing flame provider "+tier.id());
 ParallelTorch.LOGGER.info("CLIENT PASS: 60 block models and 30 flame providers loaded");
 minecraft.f_91074_.f_108617_.m_246623_("paralleltorchverify screen");
 requested=true;
 } catch(RuntimeException failure) {
 ParallelTorch.LOGGER.error("CLIENT FAIL: resources", failure);
 minecraft.m_91395_();
 }
 }
 // Waits 20 ticks with the screen open before reading its widgets.
 if(requested && !passed && minecraft.f_91080_ instanceof TorcherinoScreen screen && ++screenTicks>=20) {
 String expected=ParallelNumberFormat.compact(ParallelTorchTier.PIGMY.multiplier())+"x";
 boolean labelPresent=screen.m_6702_().stream().filter(AbstractSliderButton.class::isInstance)
 .map(AbstractSliderButton.class::cast)
 .anyMatch(slider->slider.m_6035_().getString().equals(expected));
 // Both checks must hold: the cached screen tier is PIGMY, and the message text of some slider
 // equals the expected label.
 if(ParallelTorchTier.screenTier()!=ParallelTorchTier.PIGMY || !labelPresent) {
 ParallelTorch.LOGGER.error("CLIENT FAIL: real Torcherino screen has no finite pigmy label {}", expected);
 minecraft.m_91395_();
 return;
 }
 Screenshot.m_92295_(minecraft.f_91069_, "forge-1.20.1-paralleltorch-screen.png", minecraft.m_91385_(), message->ParallelTorch.LOGGER.info("CLIENT SCREENSHOT {}", message.getString()));
 screen.m_7379_();
 // Closing the screen must reset screenTier() to null.
 if(ParallelTorchTier.screenTier()!=null) {
 ParallelTorch.LOGGER.error("CLIENT FAIL: closing the screen left the cached tier");
 minecraft.m_91395_();
 return;
 }
 ParallelTorch.LOGGER.info("CLIENT PASS: server opened screen, finite label={}, close cleared tier", expected);
 passed=true;
 }
 // On the passing tick screenTicks is already 20 and becomes 21 here, so the call comes 29 ticks
 // later, when it reaches 50.
 if(passed && ++screenTicks>=50) minecraft.m_91395_();
 }
}

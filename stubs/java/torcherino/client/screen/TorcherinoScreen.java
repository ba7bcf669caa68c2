// Replacement for Torcherino's TorcherinoScreen: the speed slider; closing sends the values back to the server.
package torcherino.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import torcherino.block.entity.TorcherinoBlockEntity;

/**
 * Only the speed can change here, so ranges and redstone mode go back unchanged, unlike
 * Torcherino's screen, which also has controls for them.
 */
public class TorcherinoScreen extends Screen {
  private final BlockPos blockPos;
  private final int xRange;
  private final int zRange;
  private final int yRange;
  private int speed;
  private final int redstoneMode;
  private final int maxSpeed;

  public TorcherinoScreen(Component title, BlockPos blockPos, int xRange, int zRange, int yRange, int speed, int redstoneMode, int maxSpeed) {
    super(title);
    this.blockPos = blockPos;
    this.xRange = xRange;
    this.zRange = zRange;
    this.yRange = yRange;
    this.speed = speed;
    this.redstoneMode = redstoneMode;
    this.maxSpeed = maxSpeed;
  }

  @Override
  protected void m_7856_() {
    var speedSlider = addRenderableWidget(new AbstractSliderButton(0, 0, 200, 20, Component.m_237113_(""), (double) speed / maxSpeed) {
      @Override
      protected void m_5695_() { m_93666_(Component.m_237113_("Speed: " + speed + "x")); }

      @Override
      protected void m_5697_() { speed = (int) Math.round(value * maxSpeed); }
    });
    speedSlider.m_5695_();
  }

  @Override
  public void m_7379_() {
    Minecraft.m_91087_().f_91074_.f_108617_.send(player -> {
      if (player.m_284548_().m_7702_(blockPos) instanceof TorcherinoBlockEntity torcherino) {
        torcherino.readClientData(xRange, zRange, yRange, speed, redstoneMode);
      }
    });
    super.m_7379_();
  }
}

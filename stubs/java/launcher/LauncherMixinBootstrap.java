// Stand-in for Mixin's ModLauncher service bootstrap: names the launcher's Mixin service.
package launcher;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class LauncherMixinBootstrap implements IMixinServiceBootstrap {
  @Override public String getName() { return "Launcher"; }
  @Override public String getServiceClassName() { return LauncherMixinService.class.getName(); }
  @Override public void bootstrap() {}
}

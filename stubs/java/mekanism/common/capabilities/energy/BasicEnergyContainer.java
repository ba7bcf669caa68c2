// Replacement for Mekanism's BasicEnergyContainer: an energy buffer of a fixed size.
package mekanism.common.capabilities.energy;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.FloatingLong;

public class BasicEnergyContainer implements IEnergyContainer {
  private final FloatingLong maxEnergy;
  private FloatingLong energy = FloatingLong.ZERO;

  public BasicEnergyContainer(FloatingLong maxEnergy) { this.maxEnergy = maxEnergy; }

  @Override
  public FloatingLong getEnergy() { return energy; }

  @Override
  public void setEnergy(FloatingLong energy) { this.energy = energy.copy(); }

  @Override
  public FloatingLong getMaxEnergy() { return maxEnergy; }
}

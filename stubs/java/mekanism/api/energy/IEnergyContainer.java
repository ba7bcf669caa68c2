// Replacement for Mekanism's IEnergyContainer: a machine's energy buffer.
package mekanism.api.energy;

import mekanism.api.math.FloatingLong;

public interface IEnergyContainer {
  FloatingLong getEnergy();

  void setEnergy(FloatingLong energy);

  FloatingLong getMaxEnergy();
}

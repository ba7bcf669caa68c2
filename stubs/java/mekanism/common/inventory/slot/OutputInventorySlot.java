// Replacement for Mekanism's OutputInventorySlot: where a machine puts its output.
package mekanism.common.inventory.slot;

public class OutputInventorySlot extends BasicInventorySlot {
}

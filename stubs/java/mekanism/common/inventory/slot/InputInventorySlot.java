// Replacement for Mekanism's InputInventorySlot: where a machine takes its input.
package mekanism.common.inventory.slot;

public class InputInventorySlot extends BasicInventorySlot {
}

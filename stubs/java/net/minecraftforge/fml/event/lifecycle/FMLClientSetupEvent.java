// Stand-in for Forge's FMLClientSetupEvent: work queued here runs on the main thread once the event is done.
package net.minecraftforge.fml.event.lifecycle;

import java.util.*;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
  private final List<Runnable> work = new ArrayList<>();

  /**
   * Returns nothing here; Forge's enqueueWork returns a CompletableFuture.
   */
  public void enqueueWork(Runnable task) { work.add(task); }
  public void runWork() { work.forEach(Runnable::run); }
}

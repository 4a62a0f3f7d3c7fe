/*
 * Runnable that passes its timestamp to the owner's tracker and then clears the owner's pending
 * slot, in that order.
 */
package app.measurement.service;

public final class ClearDelayedTask implements Runnable {
  public final ConnectionHandler owner;
  public final long timestamp;

  public ClearDelayedTask(ConnectionHandler owner, long timestamp) {
    this.owner = owner;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    owner.contextHolder.getTracker().update(timestamp);
    // This runs only after the tracker update, so pending stays set if update throws.
    owner.pending = null;
  }
}

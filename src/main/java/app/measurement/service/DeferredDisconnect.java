/*
 * Runnable that processes a stored event record at its timestamp and clears the owner's pending
 * slot. It then queues a ResetStateTask on the service manager once that manager's state checks
 * pass.
 */
package app.measurement.service;

public final class DeferredDisconnect implements Runnable {
  public final ConnectionHandler owner;
  public final EventRecord record;
  public final long timestamp;

  public DeferredDisconnect(ConnectionHandler owner, EventRecord event, long timestamp) {
    this.owner = owner;
    this.record = event;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    owner.processRecord(record, false, timestamp);
    owner.pending = null;
    ServiceManager serviceManager = owner.contextHolder.getServiceManager();
    serviceManager.verifyState();
    // If either check throws, the record has already been processed and pending cleared, but no
    // reset task is queued.
    serviceManager.checkInitialized();
    serviceManager.schedule(new ResetStateTask(serviceManager, null));
  }
}

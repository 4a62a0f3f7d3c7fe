package app.valrerel;

/**
 * The manager a BleVendingConnector reports to (BCBluetoothManagerImpl); the connector and its GATT
 * callback cast it back to the manager where they need it.
 */
public interface ManagerHandle {
}

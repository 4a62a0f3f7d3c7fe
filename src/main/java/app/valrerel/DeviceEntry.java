/*
 * A mutable record pairing a Bluetooth device with a signal strength reading and a connectable
 * flag, all kept in public fields.
 */
package app.valrerel;

import android.bluetooth.BluetoothDevice;

public class DeviceEntry {
    public BluetoothDevice device;
    public int rssi;
    public boolean connectable;

    public DeviceEntry(BluetoothDevice device, int rssi, boolean connectable) {
        this.device = device;
        this.rssi = rssi;
        this.connectable = connectable;
    }
}

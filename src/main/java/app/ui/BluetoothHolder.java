/*
 * Plain holder pairing a Bluetooth manager with a context, reachable through a static instance
 * field.
 */
package app.ui;

import android.content.Context;

import at.privatra.sdk.bluetooth.BCBluetoothManager;

public class BluetoothHolder {
    public static BluetoothHolder instance;
    public BCBluetoothManager bluetoothManager;
    public Context context;
}

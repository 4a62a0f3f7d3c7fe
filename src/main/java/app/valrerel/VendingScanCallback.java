/*
 * Forwards each LE scan result's device and RSSI to BleVendingConnector's static onScanResult,
 * along with the connector it was built with; batch results and scan failures are not overridden.
 */
package app.valrerel;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * The connector's LE scan callback: hands each advertisement to BleVendingConnector.onScanResult.
 */
public class VendingScanCallback extends ScanCallback {
    public final BleVendingConnector connector;

    public VendingScanCallback(BleVendingConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BleVendingConnector.onScanResult(connector, result.getDevice(), result.getRssi());
    }
}

/*
 * Runs a timeout check on the manager's connected machine; if none is connected, it does nothing.
 * A machine still in one of two early states is reported as a connection timeout, and one in
 * either of two later states is reported as a failed vend. In both cases the machine becomes
 * NOT_CONNECTED_DUE_TO_ERROR and the manager's connection is reset before the internal callback
 * hears of the error.
 */
package app.valrerel;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineState;
import at.privatra.sdk.bluetooth.R;

import app.lzma.JsonUtil;

public class ConnectionWatchdog implements Runnable
{
    public final BCBluetoothManagerImpl manager;

    public ConnectionWatchdog(BCBluetoothManagerImpl manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        BCVendingMachineImpl machine;
        machine = manager.findConnectedMachine();
        if (machine == null)
            return;

        // states are told apart by their position in BCVendingMachineState
        int ordinal = machine.getState().ordinal();
        // Ordinals 1 and 2 take the connection-timeout branch and 5 and 7 take the failed-vend
        // branch; any other ordinal leaves the machine unchanged. Reordering the enum's constants
        // changes which states reach each branch.
        if (ordinal == 1 || ordinal == 2)
        {
            JsonUtil.logError("BCBluetoothManager", new PaymentIoException("Could not connect to vending machine: Timeout reached. Probably we did not receive welcome packet from vending machine.").getLocalizedMessage());
            machine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
            manager.resetConnection();
            
            // notify error
            if (manager.internalCallback != null)
            	manager.internalCallback.didConnectToVendingMachine(machine, new PaymentIoException(manager.context.getString(R.string.privatra_sdk_bluetooth_error_connection_failed))); 
        }
        else if (ordinal == 5 || ordinal == 7)
        {
        	// reset vending machine
        	machine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
        	manager.resetConnection();
        	
        	// vend failed
        	if (manager.internalCallback != null)
        		manager.internalCallback.didDropProduct(new PaymentIoException(manager.context.getString(
        				R.string.privatra_sdk_bluetooth_error_payment_done_failure)));
        }
    }
}

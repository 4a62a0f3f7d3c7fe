/*
 * Turns scanned BLE devices into vending-machine objects on a background thread and adds new ones
 * to the manager's shared list. A connectable entry is built locally, with its name minus the
 * first two characters and a locally built disconnect message as its secret. Any other entry is
 * looked up by device name through the REST client; a failed lookup is logged and only that device
 * is skipped. The background result says whether anything was added, and handleResult either
 * reports the finished scan or announces the newest machine.
 */
package app.valrerel;

import android.util.Base64;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.BCBluetoothPayloadUtil;
import at.privatra.sdk.bluetooth.BCVendingMachine;
import at.privatra.sdk.bluetooth.BCVendingMachineImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineState;
import at.privatra.sdk.core.BCBackgroundTask;

import app.lzma.JsonUtil;

import java.util.List;
import java.util.Locale;

public class ScanResultLoader extends BCBackgroundTask
{
	public final BCBluetoothManagerImpl manager;
	/**
	 * Holds DeviceEntry items; with scanStopped false the connector passes a one-item list, and
	 * with it true the connector's whole foundDevices list.
	 */
	public final List devices;
	public final boolean scanStopped;
	
	public ScanResultLoader(BCBluetoothManagerImpl manager, List devices, boolean scanStopped)
	{
		this.manager = manager;
		this.devices = devices;
		this.scanStopped = scanStopped;
	}
	
	@Override
    public Object handleBackground(Object[] params)
    {
    	boolean foundNewDevices;
    	foundNewDevices = false;
    	
    	if (devices != null  &&  devices.size() > 0)
    	{
    		JsonUtil.logInfo("BCBluetoothManager", String.format(Locale.US, "Loading vending machine information via REST for %d devices.", devices.size())); 
    		for (DeviceEntry entry : (List<DeviceEntry>) devices)
    		{
    			BCVendingMachineImpl machine = null;
    			if (entry.connectable)
    			{
    				machine = new BCVendingMachineImpl();
    				machine.device = entry.device;
    				// sequence holds the signal strength from the scan.
    				machine.sequence = entry.rssi;
    				machine.secret = JsonUtil.buildMessage(BCBluetoothPayloadUtil.MessageID.DISCONNECT, null, false);
    				machine.connected = true;
    				// Example: "BB1234" becomes "1234". A name shorter than two characters throws
    				// here, which ends the whole task in handleError.
    				machine.name = entry.device.getName().substring(2);
    			}
    			else
    			{
	    			try
					{
				    	// load the vending machine information via REST
				    	MachineInfo response = manager.restClient.getMachineInfo(entry.device.getName());
			            manager.checkRestResponse(response);
			            
			            // create the vending machine      
			            machine = response.machine;
			            machine.device = entry.device;
			            machine.sequence = entry.rssi;
			            // The secret is replaced only when the reply has one, while the key is
			            // always decoded from the reply.
			            if (response.secret != null)
			            	machine.secret = Base64.decode(response.secret, Base64.DEFAULT);
			            machine.key = Base64.decode(response.key, Base64.DEFAULT);
					}
	    			catch (Exception e)
	    			{
	    				JsonUtil.logError("BCBluetoothManager", "Error while loading information for vending machine.");
	    			}
    			}
    			
    			if (machine != null)
    			{
			    	// add to detected vending machine collection (if not yet in collection)
			        boolean found = false;
			        // Compared by device name against machines from all earlier scans, so a
			        // machine already known keeps its existing object and state.
			        for (BCVendingMachine knownMachine : manager.vendingMachines)
			        {
			        	if (((BCVendingMachineImpl) knownMachine).device.getName().compareTo(machine.device.getName()) == 0)
			        	{
			        		found = true;
			        		break;
			        	}
			        }
			        if (!found)
			        {
			        	machine.state = BCVendingMachineState.NOT_CONNECTED;
			        	manager.vendingMachines.add(machine);
			        	foundNewDevices = true;
			        }
    			}
    		}
    	}
    	
    	// True only when at least one machine was appended.
    	return foundNewDevices;
    }

    @Override
    public void handleError(final Exception error)
    {
    	// notify delegate
        manager.mainHandler.post(new Runnable() {
            public void run() {
            	if (manager.callback != null  &&  scanStopped)
            	{
            		manager.callback.didFinishScanForVendingMachines(manager.vendingMachines, error);
            	}
            }
        });
    }

    @Override
    public void handleResult(final Object result)
    {
    	if (manager.callback != null)
    	{
    		if (scanStopped)
    		{
    			manager.callback.didFinishScanForVendingMachines(manager.vendingMachines, null);
    		}
    		else
    		{
    			// For a single-entry task, a true result means its machine was appended, so the
    			// last element of the shared list is normally that machine.
    			if ((Boolean) result == true  &&  manager.vendingMachines.size() > 0)
    			{
    				manager.callback.didFindVendingMachine(manager.vendingMachines.get(manager.vendingMachines.size() - 1));
    			}
    		}
        }
    }
}

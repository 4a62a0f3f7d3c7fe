/*
 * Scans for BLE vending machines, keeps the matching devices, connects to one over GATT and writes
 * payloads to a fixed transfer characteristic in 20-byte pieces. scanForDevices checks permissions
 * and adapter state, starts the LE scan and arms a 10-second stop timer. Scan callbacks feed
 * onScanResult, which filters devices by name, adds new ones to foundDevices and passes each new
 * entry to a ScanResultLoader; stopScan passes the whole list with the stopped flag set. connect
 * stores an optional payload and opens GATT, sendPayload finds the characteristic and fills
 * writeBuffer, and writeNextChunk consumes that buffer. resetConnection either sends the stored
 * payload or disconnects and clears the connection fields.
 */
package app.valrerel;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import at.privatra.sdk.bluetooth.BCBluetoothManager;
import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;

import app.lzma.JsonUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

@TargetApi(18)
public class BleVendingConnector
{
	/**
	 * Checked when a scan starts or while one is active; any denied entry is passed to the
	 * manager's callback and the scan request is dropped.
	 */
	public static final String[] REQUIRED_PERMISSIONS = {
			Manifest.permission.BLUETOOTH,
			Manifest.permission.BLUETOOTH_ADMIN,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};
	
	// Member fields
	public BluetoothAdapter adapter;
	/**
	 * Devices accepted during the current scan. The list is cleared when a new scan starts,
	 * duplicates are skipped by BluetoothDevice.equals, and the list is handed to ScanResultLoader
	 * when the scan stops.
	 */
	public ArrayList<DeviceEntry> foundDevices = new ArrayList<DeviceEntry>();
	/**
	 * True from startScan until stopScan; while it is true, a new start request only re-arms the
	 * stop timer.
	 */
	public boolean scanning;
	public StepLog scanLog = new StepLog("BluetoothHelper", "scanDevice");
	public StepLog connectLog = new StepLog("BluetoothHelper", "connectDevice");
	public StepLog processLog = new StepLog("BluetoothHelper", "processData");
	public BluetoothGatt gatt;
	public BluetoothLeScanner scanner;
	public ScanCallback scanCallback;
	public BluetoothGattCallback gattCallback;
	/**
	 * Becomes CONNECT_GATT in connect and IDLE on reset; sendPayload sets FAILED after its reset
	 * when the device lacks the transfer service or characteristic.
	 */
	public ConnectionState state = ConnectionState.IDLE;
	public ManagerHandle manager;
	public Context context;
	public Handler timeoutHandler;
	public Handler handler;
	public BluetoothGattCharacteristic characteristic;
	
	/**
	 * Payload given to connect. The next resetConnection writes it over the open connection
	 * instead of disconnecting.
	 */
	public byte[] pendingPayload;
	public byte[] payload;
	public byte[] readBuffer;
	/**
	 * Bytes still to be written; writeNextChunk takes up to 20 bytes from the front on each call
	 * and sets this to null when it writes the last piece.
	 */
	public byte[] writeBuffer;
	/**
	 * Once resetConnection sets this, every later resetConnection call returns without doing
	 * anything.
	 */
	public boolean sendingPayload;
	
	/**
	 * Possible states of the BLE connection with the vending machine.
	 */
	public enum ConnectionState
	{
		IDLE, 
		CONNECT_GATT, 
		DISCOVER_SERVICES, 
		READ_CHARACTERISTIC, 
		FAILED,
		SUCCEEDED;
	}
	
	/**
	 * Accepts a device when its lowercased name contains the marker string or starts with "bf" or
	 * "bb", so "Bb12" matches. A nameless device is logged and ignored. Each new device is added
	 * once and, if a manager is set, loaded on the thread pool in a single-entry list with
	 * scanStopped false, so the loader announces it right away instead of finishing the scan.
	 */
	public static void onScanResult(BleVendingConnector connector, BluetoothDevice result, int rssi)
	{
		String name = result.getName();
		connector.scanLog.addStep(String.format(Locale.US, "Found BLE device with name '%s' and rssi '%d'", name, rssi));
		JsonUtil.logInfo("BluetoothHelper", String.format(Locale.US, "Found BLE device with name '%s' and rssi '%d'", name, rssi));
		
		// checking name and prefix
		if (name != null)
		{
			String lowerName = name.toLowerCase(Locale.US);
			if (lowerName.contains("BLUEBUY".toLowerCase(Locale.US)) 
					|| lowerName.startsWith("BF".toLowerCase(Locale.US)) 
					|| lowerName.startsWith("BB".toLowerCase(Locale.US)))
			{
				boolean isDeviceAlreadyFound = false;
				for (DeviceEntry found : connector.foundDevices)
				{
					// A device that advertises again in the same scan is found here and skipped,
					// so the loader runs at most once per device per scan.
					if (found.device.equals(result))
					{
						isDeviceAlreadyFound = true;
						break;
					}
				}
				if (!isDeviceAlreadyFound)
				{
					boolean dualModeDevice = lowerName.startsWith("BB".toLowerCase(Locale.US));
					DeviceEntry entry = new DeviceEntry(result, rssi, dualModeDevice);
					connector.foundDevices.add(entry);
					
					if (connector.manager != null)
					{
						ArrayList<DeviceEntry> entries = new ArrayList<DeviceEntry>();
						entries.add(entry);
						// manager must be a BCBluetoothManagerImpl, or this cast throws
						// ClassCastException.
						new ScanResultLoader((BCBluetoothManagerImpl) connector.manager, entries, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
					}
				}
			}
		}
	}
	
	/**
	 * Constructor
	 * @param manager Reference to <tt>BCBluetoothManager</tt>.
	 */
	public BleVendingConnector(Context context, ManagerHandle manager)
	{
		this.context = context;
		this.manager = manager; 
		// The stop timer has a handler of its own, so removeCallbacksAndMessages(null) clears only
		// timer posts. The no-argument Handler binds to the calling thread's Looper, so the
		// constructor must run on a thread that has one.
		this.timeoutHandler = new Handler();
		this.handler = new Handler();
		
		BluetoothManager mgr = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		this.adapter = mgr.getAdapter();
		// Can be null while the adapter is off; scanForDevices fetches the scanner again before it
		// starts a scan.
		scanner = adapter.getBluetoothLeScanner();
		
		// prepare scan callback
		scanCallback = new VendingScanCallback(this);
		
		gattCallback = new VendingGattCallback(this);
	}

	/**
	 * Resets the device connection.
	 */
	public void resetConnection()
	{
		// ignore reset requests while the pending payload is being sent
		if (sendingPayload)
		{
			return;
		}
		// A stored payload takes priority: the reset writes it over the still-open gatt and leaves
		// state untouched. Because sendingPayload is set first, the resetConnection that
		// sendPayload calls on a missing service returns at once instead of recursing.
		if (pendingPayload != null)
		{
			// send the pending payload instead of disconnecting
			sendingPayload = true;
			sendPayload(pendingPayload);
		}
		else 
		{
			if (gatt != null) 
			{
				JsonUtil.logInfo("BluetoothHelper", "Initiating disconnection from currently connected vending machine.");
				gatt.disconnect();
				// Cleared after disconnect, so later sendPayload calls return false and
				// scanForDevices no longer resets.
				gatt = null;
			}
			state = ConnectionState.IDLE;
			characteristic = null;
			payload = null;
			readBuffer = null;
		}
	}
	
	public void connect(BluetoothDevice device, byte[] payload)
	{
		// A null payload keeps any payload stored by an earlier connect.
		if (payload != null)
		{
			pendingPayload = payload;
		}
		connectLog.addStep(String.format(Locale.US, "connectDevice '%s'", device.getName()));
		state = ConnectionState.CONNECT_GATT;
		// autoConnect is false, so the connection attempt is direct; connection and discovery
		// events arrive on gattCallback.
		gatt = device.connectGatt(context, false, gattCallback);
		
		// try to refresh the cached services
		try 
		{			
			BluetoothGatt localGatt = gatt;
			// refresh is a non-public BluetoothGatt method reached by reflection to drop cached
			// services. Any failure, such as the method being absent, is only logged and the
			// connection attempt continues. Its Boolean result is ignored.
			Method localMethod = localGatt.getClass().getMethod("refresh", new Class[0]);
			if (localMethod != null) 
			{
				((Boolean) localMethod.invoke(localGatt, new Object[0])).booleanValue();
			}
		} 
		catch (Exception localException) 
		{
			JsonUtil.primaryLogger.e("BluetoothHelper", "Refreshing device cache failed: " + localException);
		}
	}
	
	public void scanForDevices(boolean start)
	{
	    /**************
	     ** Permission Checks
	     **************/
		if (start || scanning) 
		{
	        ArrayList<String> missing = new ArrayList<String>();
	        for (String aPermission : REQUIRED_PERMISSIONS)
	        {
	            if (ContextCompat.checkSelfPermission(context, aPermission) == PackageManager.PERMISSION_DENIED)
	                missing.add(aPermission);
	        }
	        boolean permissionsGranted;
	        if (missing.size() > 0)
	        {
	        	permissionsGranted = false;
	            if (manager != null)
	            {
	            	String[] missingPermissions = missing.toArray(new String[missing.size()]);
	            	BCBluetoothManager.BCBluetoothManagerCallback callback = ((BCBluetoothManagerImpl) manager).callback;
	            	if (callback != null)
	            		callback.onBluetoothPermissionMissing(missingPermissions);
	            }
	        }
	        else 
	        	permissionsGranted = true;

	        if (!permissionsGranted) 
	        	return;
		}
        
        // With the adapter missing or off, both start and stop requests report a connection
        // failure to the manager.
        if (adapter != null  &&  adapter.isEnabled()) 
        {
    		if (start) 
        	{
        		if (scanner == null)
        			scanner = adapter.getBluetoothLeScanner();
        		
        		Runnable endScan = new Runnable() 
        		{
        			@Override
        			public void run() 
        			{
        				stopScan();
        			}
        		};
        		
                // Stops scanning after a pre-defined scan period.
        		if (timeoutHandler != null) 
        		{
        			// Clears the earlier timer, so each start request, even one ignored because a
        			// scan is running, moves the stop to 10000 ms after the latest call.
        			timeoutHandler.removeCallbacksAndMessages(null);
        		}
        		timeoutHandler.postDelayed(endScan, 10000L);
        		
        		if (scanning) 
        		{
        			JsonUtil.logInfo("BluetoothHelper", "Tried to start BLE scan while a scan is already active. New scan request is being ignored.");
        		}
        		else 
        		{
        			scanLog.addStep("scanLeDevice");
        			JsonUtil.logInfo("BluetoothHelper", "Starting BLE scan.");
        			foundDevices.clear();
        			synchronized (this) 
        			{
        				scanning = true;
        			}
        			// An open connection is reset before scanning; if a payload is stored, that
        			// reset sends it instead of disconnecting.
        			if (gatt != null) 
        			{
        				resetConnection();
        			}
        			scanner.startScan(scanCallback);
        		}
        	} 
        	else
        	{
        		stopScan();
        	}
        } 
        else 
        {
			JsonUtil.logInfo("BluetoothHelper", "Tried to start/stop BLE scan, although BT Adapter is not turned ON.");
			if (manager != null) 
			{
				((BCBluetoothManagerImpl) manager).notifyConnectionFailed();
			}
        }
	}
	
	/**
	 * Example: a 45-byte buffer writes bytes 0–19 and keeps 25, then writes 20–39 and keeps 5,
	 * then writes the last 5 and sets the buffer to null. A buffer of 20 bytes or fewer goes out
	 * in one write. Writes use no-response mode, and the return value is writeCharacteristic's
	 * result, false when the stack refuses the write.
	 */
	public final boolean writeNextChunk(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
	{
		byte[] chunk = null;
		if (writeBuffer != null  &&  writeBuffer.length > 20)
		{
			chunk = new byte[20];
			System.arraycopy(writeBuffer, 0, chunk, 0, 20);
			
			byte writeBuffer[] = this.writeBuffer;  
			byte array[] = new byte[writeBuffer.length-20];
			System.arraycopy(writeBuffer, 20, array, 0, writeBuffer.length-20);
			this.writeBuffer = array;
		}
		else
		{
			chunk = this.writeBuffer;
			this.writeBuffer = null;
		}
		
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		characteristic.setValue(chunk);
		
		return gatt.writeCharacteristic(characteristic);
	}

	/**
	 * Returns false when there is no gatt. A missing service or characteristic is logged as an
	 * incompatible device, reported to the manager and followed by a reset. Otherwise only the
	 * first chunk is written here, and the result of that write is returned.
	 */
	public boolean sendPayload(byte[] payload)
	{
		if (gatt == null)
		{
			return false;
		}
		
		// get the reference to the data transfer service
		BluetoothGattService service = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
		if (service == null)
		{
			processLog.addStep(String.format(Locale.US, "onBluetoothDeviceNotCompatible '%s'", gatt.getDevice().getName()));
			processLog.finish();
			if (manager != null)
				((BCBluetoothManagerImpl) manager).onDeviceConnectionFailed(gatt.getDevice());
			resetConnection();
			// Set after resetConnection so that FAILED replaces the IDLE the reset writes.
			state = ConnectionState.FAILED;
			return false;
		}
		
		// get the reference to the transfer characteristic (used for sending and receiving bytes)
		BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
		if (characteristic == null)
		{
			processLog.addStep(String.format(Locale.US, "onBluetoothDeviceNotCompatible '%s'", gatt.getDevice().getName()));
			processLog.finish();
			if (manager != null)
				((BCBluetoothManagerImpl) manager).onDeviceConnectionFailed(gatt.getDevice());
			resetConnection();
			state = ConnectionState.FAILED;
			return false;
		}
		
		// send the payload to the connected peripheral
		this.payload = payload;
		// writeBuffer starts as the same array as payload; writeNextChunk then replaces it with
		// shorter copies and never changes payload.
		this.writeBuffer = payload;
		JsonUtil.logInfo("BluetoothHelper", String.format(Locale.US, "Sending payload to bluetooth device: %s", JsonUtil.bytesToHexString(payload)));
		
		return writeNextChunk(gatt, characteristic);
	}
	
	/**
	 * Sends the key the backend issued for a paid purchase to the machine, which releases the product.
	 */
	public void setKey(byte[] key)
	{
		sendPayload(key);
	}
	
	public final void stopScan()
	{
		if (adapter == null || !adapter.isEnabled()) 
		{
			JsonUtil.logInfo("BluetoothHelper", "Tried to stop BLE scan, although BT Adapter is not turned ON.");
			if (manager != null) 
			{
				((BCBluetoothManagerImpl) manager).notifyConnectionFailed();
			}
			return;
		}
		if (!scanning)
		{
			JsonUtil.logInfo("BluetoothHelper", "Tried to stop BLE scan, although it is not running.");
			return;
		}
		
		JsonUtil.logInfo("BluetoothHelper", String.format(Locale.US, "Stopping BLE scan. Found %d devices of interest.", foundDevices.size()));
		synchronized (this)
		{
			// Cleared before the platform scan is stopped; later stop calls and timer runs then
			// only log.
			scanning = false;
		}
		
		scanner.stopScan(scanCallback);
		
		if (manager != null)
		{
			// scanStopped true makes the loader report the finished scan with the whole machine
			// list instead of announcing a single machine.
			new ScanResultLoader((BCBluetoothManagerImpl) manager, foundDevices, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
		scanLog.finish();
	}
	
}

/*
 * Holds one vending machine found over BLE, built either from backend JSON or from a Parcel, and
 * turns user actions into calls on the singleton BCBluetoothManagerImpl. connect registers the
 * machine as the manager's internal callback and arms a 20-second watchdog. Product selection and
 * payment finalization run as AsyncTasks on the thread pool. Events coming back from the manager
 * are forwarded to two static callbacks, so every instance shares the same listeners.
 */
package at.privatra.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;

import at.privatra.sdk.core.BCDateTimeUtil;

import app.lzma.JsonUtil;

import app.valrerel.ConnectionWatchdog;
import app.valrerel.FinalizePaymentTask;
import app.valrerel.StartPurchaseTask;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BCVendingMachineImpl implements BCVendingMachine, BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal, Parcelable {


    /**
     * Static, so a setter call on any instance replaces the listener for all instances.
     */
    public static BCVendingMachineProductCallback productCallback;
    public static BCVendingMachineConnectionCallback connectionCallback;

    /**
     * Required by Parcelable; it rebuilds an instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<BCVendingMachineImpl> CREATOR = new Parcelable.Creator<BCVendingMachineImpl>() {
        @Override
        public BCVendingMachineImpl createFromParcel(Parcel in) {
            return new BCVendingMachineImpl(in);
        }

        @Override
        public BCVendingMachineImpl[] newArray(int size) {
            return new BCVendingMachineImpl[size];
        }
    };


    /*
     * The unique id of the vending machine in the back-end system.
     */
    public int id;

    /*
     * Human readable identifier of the machine, separate from the SSID.
     */
    public String name;

    /*
     * Time point of vending machines creation in back-end system.
     */
    public Date createdAt;

    /*
     * Last time point of business data modification in back-end system.
     */
    public Date updatedAt;

    /*
     * The id of the merchant operating the machine.
     */
    public int merchantId;

    /*
     * The merchant branch the machine is assigned to.
     */
    public String branch;

    public int sequence;

    /*
     * An array of all products the vending machine can sell.
     */
    public List<BCVendingMachineProduct> products;

    /*
     * The {@link BluetoothDevice} wrapped by the vending machine.
     */
    public BluetoothDevice device;

    /*
     * The vending machine-specific secret used when connecting over BLE.
     */
    public byte[] secret;

    public byte[] key;

    /*
     * Current connection state.
     */
    public BCVendingMachineState state;

    /*
     * The merchant to which the currently selected product will be booked
     */
    public String merchant;

    /*
     * The amount of the currently running purchase process
     */

    public int amount;

    /*
     * Token of the currently ongoing transaction
     */
    public String token;

    /*
     * Order Id added during payment
     */

    public String orderId;

    /*
     * The id passed when connecting to the machine.
     */
    public String connectionId;


    /*
     * The currency the currently active transaction is using
     */
    public String currency;


    public boolean connected;


    public BCVendingMachineImpl() {
    }

    /**
     * Each key is read only when isNull is false, which covers both a missing key and JSON null;
     * skipped ints stay 0 and skipped objects stay null. The name falls back from the JSON value
     * to the name argument and then to "Unnamed": {"id":5} with a null argument gives id 5, name
     * "Unnamed" and merchantId 0. This constructor does not set sequence, products, device, secret
     * or state.
     */
    public BCVendingMachineImpl(String name, JSONObject data) throws JSONException {

        // getInt throws JSONException when the value is not a number.
        if(!data.isNull("id")) {id = data.getInt("id");}

        if(!data.isNull("name")) {this.name = data.getString("name");} else {this.name = (name == null ? "Unnamed" : name);}

        if(!data.isNull("created_at")) {createdAt = BCDateTimeUtil.dateFromString(data.getString("created_at"), BCDateTimeUtil.DATE_FORMAT_LONG);}

        if(!data.isNull("updated_at")) {updatedAt = BCDateTimeUtil.dateFromString(data.getString("updated_at"), BCDateTimeUtil.DATE_FORMAT_LONG);}

        if(!data.isNull("merchant_id")) {merchantId = data.getInt("merchant_id");}

        if(!data.isNull("branch")) {branch = data.getString("branch");}
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * must change both methods.
     */
    public BCVendingMachineImpl(Parcel in) {

        id = in.readInt();
        name = in.readString();

        createdAt = (Date) in.readSerializable();
        updatedAt = (Date) in.readSerializable();

        merchantId = in.readInt();
        branch = in.readString();
        sequence = in.readInt();

        products = in.createTypedArrayList(BCVendingMachineProduct.CREATOR);

        device = in.readParcelable(BluetoothDevice.class.getClassLoader());

        key = in.createByteArray();
        secret = in.createByteArray();

        // The state travels as its enum name; valueOf throws IllegalArgumentException for a name
        // that is not a BCVendingMachineState constant.
        state = BCVendingMachineState.valueOf(in.readString());
        merchant = in.readString();
        amount = in.readInt();
        currency = in.readString();
        orderId = in.readString();
        token = in.readString();
        connectionId = in.readString();
        // The boolean travels as a byte, and any non-zero value means true.
        connected = in.readByte() != 0;
    }

    @Override
    public void cancelPayment() {
        // Nothing to cancel; only makes sure the manager instance exists.
        BCBluetoothManager.Instance.getInstance();
    }

    /**
     * Precondition: the manager's scanner must already exist, created by
     * startScanForVendingMachines or stopScanForVendingMachines, because it is used without a null
     * check.
     */
    @Override
    public void connect(String connectionId) {
        this.connectionId = connectionId;
        ((BCBluetoothManagerImpl) BCBluetoothManager.Instance.getInstance()).internalCallback = this;
        BCBluetoothManagerImpl component = BCBluetoothManager.Instance.getInstance();
        JsonUtil.logInfo("BCBluetoothManager", String.format("Initiating connection attempt to '%s'.", getName()));
        // A running scan is stopped before the connection attempt starts.
        if (component.scanning) {
            component.stopScanForVendingMachines();
        }
        state = BCVendingMachineState.TRYING_TO_CONNECT;
        // Removes every pending callback on the timeout handler, so only the new 20000 ms watchdog
        // is pending.
        component.cancelTimeout();
        // Schedule the connection timeout
        component.timeoutHandler.postDelayed(new ConnectionWatchdog(component), 20000L);
        // Uses this machine's device and secret. The outcome comes back through the manager, which
        // calls didConnectToVendingMachine on whichever machine registered last.
        component.scanner.connect(device, secret);
    }

    @Override
    public void didConnectToVendingMachine(BCVendingMachineImpl machine, Exception error) {
        // The identity check drops events meant for other machines. The manager's
        // notifyConnectionFailed passes null, so that failure never reaches connectionCallback
        // through here.
        if (machine == this && connectionCallback != null)
            connectionCallback.didConnect(this, error);
    }

    @Override
    public void didDisconnectFromVendingMachine(BCVendingMachineImpl machine, Exception error) {
        if (machine == this && connectionCallback != null)
            connectionCallback.didDisconnect(this, error);
    }

    @Override
    public void requestPayment(Exception error) {
        // Unlike the connection events, product events carry no machine and are forwarded to
        // productCallback without filtering.
        if (productCallback != null)
            productCallback.requestPayment(this, error);
    }

    @Override
    public void didDropProduct(Exception error) {
        if (productCallback != null)
            productCallback.didDropProduct(this, error);
    }

    @Override
    public void didSelectProduct(BCVendingMachineProduct product) {
        BCBluetoothManagerImpl component = (BCBluetoothManagerImpl) BCBluetoothManager.Instance.getInstance();
        // The purchase runs for the manager's first machine whose state is not NOT_CONNECTED. That
        // may not be this one, and it is null when no machine qualifies.
        final StartPurchaseTask startTask = new StartPurchaseTask(component, component.findConnectedMachine());
        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of on AsyncTask's serial
        // default executor.
        startTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, product);
    }

    @Override
    public void disconnect() {
        BCBluetoothManagerImpl component = (BCBluetoothManagerImpl) BCBluetoothManager.Instance.getInstance();
        // Cancels the pending timeout and resets the scanner connection; this machine's state
        // field is not changed here.
        component.resetConnection();
    }

    @Override
    public void finalizePayment(String orderId, String token) {
        BCBluetoothManagerImpl component = (BCBluetoothManagerImpl) BCBluetoothManager.Instance.getInstance();
        // Passes the orderId and token arguments, not this object's fields of the same names.
        final FinalizePaymentTask finalizeTask = new FinalizePaymentTask(component, component.findConnectedMachine(), orderId, token);
        finalizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public String getMerchant() {
        return merchant;
    }

    @Override
    public String getName() {
        // Falls back from name to the device's Bluetooth name, then to "Unnamed"; with name null
        // and a device named "VM1" it returns "VM1".
        return name != null ? name : (getSSID() != null ? getSSID() : "Unnamed");
    }

    @Override
    public List<BCVendingMachineProduct> getProducts() {
        return products;
    }

    @Override
    public String getSSID() {
        // Null when no BluetoothDevice is attached, which lets getName fall through to "Unnamed".
        return device != null ? device.getName() : null;
    }

    @Override
    public BCVendingMachineState getState() {
        return state;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setConnectionCallback(BCVendingMachineConnectionCallback connectionCallback) {
        // Assigns the static field, replacing the listener for every machine instance.
        BCVendingMachineImpl.connectionCallback = connectionCallback;
    }

    @Override
    public void setProductCallback(BCVendingMachineProductCallback productCallback) {
        BCVendingMachineImpl.productCallback = productCallback;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeString(name);

        // Dates go through Java serialization; a null date is written and read back as null.
        dest.writeSerializable(createdAt);
        dest.writeSerializable(updatedAt);

        dest.writeInt(merchantId);
        dest.writeString(branch);
        dest.writeInt(sequence);

        // Read back with BCVendingMachineProduct.CREATOR, so the list must hold only that type.
        dest.writeTypedList(products);

        dest.writeParcelable(device, flags);

        dest.writeByteArray(key);
        dest.writeByteArray(secret);

        // state.name() needs a non-null state, so a machine built by the JSON or no-argument
        // constructor must be given a state before it is parceled.
        dest.writeString(state.name());
        dest.writeString(merchant);
        dest.writeInt(amount);
        dest.writeString(currency);
        dest.writeString(orderId);
        dest.writeString(token);
        dest.writeString(connectionId);
        dest.writeByte((byte) (connected ? 1 : 0));
    }

}

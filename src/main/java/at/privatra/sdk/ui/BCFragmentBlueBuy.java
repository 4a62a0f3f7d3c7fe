/*
 * Lets the user buy from a vending machine over Bluetooth. newInstance stores the connection key,
 * an optional ssid and the callback. When the token handler is unlocked, onViewCreated wires the
 * shared BluetoothHolder and runs checkBluetoothRequirements, which checks hardware, manifest
 * entries, the Bluetooth adapter and location mode before it starts a scan. Machines found go into
 * the adapter's list, or, when an ssid is set, a matching machine is connected to directly. After
 * didConnect, products are shown. A product choice leads to requestPayment and then
 * didDropProduct, whose outcome goes to BCFragmentBlueBuyCallback.
 */
package at.privatra.sdk.ui;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.privatra.sdk.bluetooth.BCBluetoothManager;
import at.privatra.sdk.bluetooth.BCVendingMachine;
import at.privatra.sdk.bluetooth.BCVendingMachineProduct;
import at.privatra.sdk.ui.business.entities.BCUIErrorType;

import java.util.List;

import app.ui.BlueBuyDismissListener;
import app.ui.BluetoothHolder;
import app.ui.PermissionRequester;
import app.ui.PermissionResultListener;
import app.ui.BluetoothSettingsClickListener;
import app.ui.HideBlueBuyClickListener;
import app.ui.LocationSettingsClickListener;

public class BCFragmentBlueBuy extends BCPermissionFragment implements BCBluetoothManager.BCBluetoothManagerCallback, BlueBuyRecyclerAdapter.BlueBuyAdapterSelectionListener, BCVendingMachine.BCVendingMachineConnectionCallback, BCVendingMachine.BCVendingMachineProductCallback {

	public static final String BLUCODE_UI_SDK_FRAGMENT_BLUEBUY_TAG = "bcfragmentbluebutag";

	public BlueBuyRecyclerAdapter adapter = null;
	public RecyclerView vendingMachineList;
	public BluetoothHolder bluetoothController;
	public BCFragmentBlueBuyCallback callback;

	/**
	 * Set once a machine is chosen. While true, scan results no longer refill the list or hide the
	 * progress bar.
	 */
	public boolean connecting = false;

	public TextView headerText;
	public ProgressBar progressBar;

	public String connectionKey;
	/**
	 * When non-null, machines are not listed. A newly seen machine whose SSID matches this value,
	 * ignoring case, is connected to directly.
	 */
	public String ssid;

	@Override
	@TargetApi(23)
	public void onBluetoothPermissionMissing(final String[] missingPermissions) {
		String appName = getApplicationName(getContext());
		// If permission is granted, the requirement checks run again. If it is refused, the
		// callback hides this fragment. The app name is filled into the activate-location message.
		PermissionRequester.getInstance().requestPermissions(BCFragmentBlueBuy.this, missingPermissions, new PermissionResultListener() {
			@Override
			public void granted() {
				onPermissionsGranted(BCFragmentBlueBuy.this);
			}

			@Override
			public void notGranted() {
				callback.hideBlueBuyFragment();
			}
		}, getString(R.string.privatra_sdk_ui_permission_request_coarse_location_title),
				getString(R.string.privatra_sdk_ui_permission_request_coarse_location_message),
				getString(R.string.privatra_sdk_ui_permission_activate_location_title),
				String.format(getString(R.string.privatra_sdk_ui_permission_activate_location_message), appName));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.privatra_sdk_ui_fragment_bluebuy, container, false);

		vendingMachineList = (RecyclerView) view.findViewById(R.id.fragment_bluebuy_recyclerview);
		vendingMachineList.setHasFixedSize(true);
		// One column while machines are listed; didConnect switches to three columns for products.
		vendingMachineList.setLayoutManager(new GridLayoutManager(getContext(), 1));

		adapter = new BlueBuyRecyclerAdapter(this);

		vendingMachineList.setAdapter(adapter);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_bluebuy_progress);

		headerText = (TextView) view.findViewById(R.id.fragment_bluebuy_list_header);
		// The header says "select machine" in list mode and "connecting to" the ssid in direct
		// mode.
		if (ssid == null) {
			headerText.setText(R.string.privatra_sdk_ui_bluebuy_select_vending_machine);
		} else {
			headerText.setText(String.format(getString(R.string.privatra_sdk_ui_bluebuy_connect_to_vending_machine), ssid));
		}

		// Bluetooth is only set up while the token handler is unlocked; otherwise
		// bluetoothController stays null.
		if (BCUtilTokenHandler.getInstance().isUnlocked()) {
			// BluetoothHolder.instance is created once and reused by later fragments. Its context
			// is replaced with the current activity each time, and the manager is fetched only
			// once. setCallback sends the manager's events to this fragment, the latest one to
			// call it.
			if (BluetoothHolder.instance == null) {
				BluetoothHolder.instance = new BluetoothHolder();
			}
			BluetoothHolder holder = BluetoothHolder.instance;
			bluetoothController = holder;
			holder.context = getActivity();
			if (holder.bluetoothManager == null) {
				holder.bluetoothManager = BCBluetoothManager.Instance.get();
			}
			bluetoothController.bluetoothManager.setCallback(BCFragmentBlueBuy.this);

			checkBluetoothRequirements();
		}
	}


	/**
	 * Used by the permission listener to rerun the checks after a grant.
	 */
	public static void onPermissionsGranted(final BCFragmentBlueBuy bluetFrag) {
		bluetFrag.checkBluetoothRequirements();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Scanning stops on pause. checkBluetoothRequirements starts it again.
		if (bluetoothController != null) {
			bluetoothController.bluetoothManager.stopScanForVendingMachines();
		}
	}

	@Override
	public void didFinishScanForVendingMachines(final List<BCVendingMachine> vendingMachines, final Exception exception) {
		if (ssid == null) {
			// List mode: the list is cleared and refilled from the final scan result, but left
			// empty once connecting. A null or empty result also sets the no-machines header.
			adapter.getVendingMachines().clear();

			if (vendingMachines != null && !connecting) {
				adapter.getVendingMachines().addAll(vendingMachines);
			}
			adapter.notifyDataSetChanged();

			if (!connecting) {
				hideProgress();
			}

			if (vendingMachines == null || vendingMachines.size() == 0) {
				headerText.setText(R.string.privatra_sdk_ui_bluebuy_error_no_vending_machines_found);
			}
		} else {
			// Direct mode: if the scan ends and no connection was started, no machine with the
			// ssid was seen.
			if (!connecting) {
				hideProgress();
				headerText.setText(R.string.privatra_sdk_ui_bluebuy_error_no_vending_machines_found);
			}
		}
	}

	@Override
	public void didFindVendingMachine(final BCVendingMachine vendingMachine) {
		// first check if vending machine was already added
		boolean addNewVendingMachine = true;
		final List<BCVendingMachine> knownVendingMachines = adapter.getVendingMachines();
		for (BCVendingMachine knownMachine : knownVendingMachines) {
			// Machines are treated as duplicates by exact name. compareTo returning 0 means the
			// two strings are equal.
			if (vendingMachine.getName().compareTo(knownMachine.getName()) == 0) {
				addNewVendingMachine = false;
				break;
			}
		}
		if (addNewVendingMachine) {
			if (ssid != null) {
				if (ssid.equalsIgnoreCase(vendingMachine.getSSID())) {
					onSelectedVendingMachine(vendingMachine);
				}
			} else {
				adapter.getVendingMachines().add(vendingMachine);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void didConnect(final BCVendingMachine vendingMachine, final Exception exception) {
		hideProgress();

		// With an error, the message is shown only while the activity is active. If the activity
		// is not active, the result is dropped without any UI, even after a good connection.
		if (exception != null || !isActivityActive()) {
			if (isActivityActive()) {
				callback.showPaymentError(BCUIErrorType.BLUEBUY_CONNECTION_ISSUE, getString(R.string.privatra_sdk_ui_bluebuy_payment_error), "",
							exception != null ? exception.getMessage() : "", false);
				return;
			}

			return;
		}

		callback.setVendingMachine(vendingMachine);

		// With products, the list turns into a three-column product grid. Without them, only an
		// info message with the machine name is shown. The product callback is set in both cases,
		// so requestPayment and didDropProduct still arrive.
		if (vendingMachine.getProducts() != null && vendingMachine.getProducts().size() > 0) {
			vendingMachineList.setVisibility(View.VISIBLE);
			vendingMachineList.setLayoutManager(new GridLayoutManager(getContext(), 3));
			headerText.setText(R.string.privatra_sdk_ui_bluebuy_select_product);

			adapter.setVendingMachine(vendingMachine);
			vendingMachine.setProductCallback(BCFragmentBlueBuy.this);

			adapter.notifyDataSetChanged();
		} else {
			vendingMachine.setProductCallback(BCFragmentBlueBuy.this);
			callback.showPaymentInfo(getString(R.string.privatra_sdk_ui_bluebuy_select_product), String.format(getString(R.string.privatra_sdk_ui_bluebuy_connected_vending_machine), vendingMachine.getName()), true);
		}
	}

	@Override
	public void didDisconnect(final BCVendingMachine vendingMachine, final Exception exception) {
		hideProgress();

		// A disconnect without an exception only hides the progress bar.
		if (exception == null) {
			return;
		}

		if (isActivityActive()) {
			callback.showPaymentError(BCUIErrorType.BLUEBUY_CONNECTION_ISSUE, getString(R.string.privatra_sdk_ui_bluebuy_payment_error), getString(R.string.privatra_sdk_ui_bluebuy_error_connection_failed),
					exception.getMessage(), false);
		}
	}

	@Override
	public void requestPayment(final BCVendingMachine vendingMachine, final Exception exception) {
		if (isActivityActive()) {
			if(exception == null) {
				// The amount and merchant are stored as cancel info before the payment screen
				// opens. The payment screen gets null for validity period and metadata and uses
				// the default currency string.
				callback.setPaymentCanceledInfo(vendingMachine.getAmount(), vendingMachine.getMerchant());
				callback.showPayment(vendingMachine.getAmount(), null, getString(R.string.privatra_sdk_bluetooth_currency_default), null, vendingMachine.getMerchant());
			} else {
				callback.showPaymentError(BCUIErrorType.BLUEBUY_CONNECTION_ISSUE, null, getString(R.string.privatra_sdk_ui_bluebuy_error_message), exception.getMessage(), false);
				// After an error the payment is marked done, so no payment screen follows.
				callback.setPaymentDone();
			}
		}

	}

	@Override
	public void didDropProduct(final BCVendingMachine vendingMachine, final Exception exception) {
		if (isActivityActive()) {
			if (exception == null) {
				callback.showPaymentSuccess(getString(R.string.privatra_sdk_ui_bluebuy_payment_success), vendingMachine.getAmount(), getString(R.string.privatra_sdk_bluetooth_currency_default), null, vendingMachine.getMerchant(), false);
			} else {
				callback.showPaymentError(BCUIErrorType.BLUEBUY_CONNECTION_ISSUE, null, getString(R.string.privatra_sdk_ui_bluebuy_error_message), exception.getMessage(), false);
			}

			// The payment is marked done after either outcome, but only while the activity is
			// active.
			callback.setPaymentDone();
		}
	}

	@Override
	public void onSelectedVendingMachine(final BCVendingMachine vendingMachine) {
		// connecting is set before the scan is stopped, so any later
		// didFinishScanForVendingMachines leaves the list empty and the progress bar shown.
		connecting = true;
		setProgressVisible(true);
		bluetoothController.bluetoothManager.stopScanForVendingMachines();
		headerText.setText(String.format(getString(R.string.privatra_sdk_ui_bluebuy_connect_to_vending_machine), vendingMachine.getName()));
		callback.deactivateMenuButtons();

		vendingMachine.setConnectionCallback(BCFragmentBlueBuy.this);
		// Uses the key from newInstance. The outcome arrives in didConnect.
		vendingMachine.connect(connectionKey);
	}

	@Override
	public void onSelectedProduct(final BCVendingMachineProduct bcVendingMachineProduct) {
		/*
			inhibit all buttons
		 */
		setProgressVisible(true);
		// The adapter holds the machine that didConnect gave it, and the product choice is passed
		// on to that machine.
		adapter.getVendingMachine().didSelectProduct(bcVendingMachineProduct);
	}

	/**
	 * A null ssid means list mode; a non-null one means direct connection to that machine.
	 */
	public static BCFragmentBlueBuy newInstance(final String connectionKey, final String ssid, final BCFragmentBlueBuyCallback callback) {
		BCFragmentBlueBuy fragment = new BCFragmentBlueBuy();
		fragment.connectionKey = connectionKey;
		fragment.ssid = ssid;
		fragment.callback = callback;
		return fragment;
	}

	public interface BCFragmentBlueBuyCallback {
		void hideBlueBuyFragment();

		void deactivateMenuButtons();

		void showPayment(int amount, int validityPeriod[], String currency, String metaData, String merchant);

		void setVendingMachine(BCVendingMachine vendingMachine);

		void setPaymentCanceledInfo(int amount, String merchant);

		void setPaymentDone();

		void showPaymentInfo(String title, String message, boolean usePostPerimeter);

		void showPaymentSuccess(String message, int amount, String currency, String email, String merchant, boolean isSingleTransaction);

		void showPaymentError(BCUIErrorType errorType, String title, String message, String exceptionMessage, boolean usePostPerimeter);
	}

	public final void hideProgress() {
		progressBar.setVisibility(View.GONE);
		vendingMachineList.setVisibility(View.VISIBLE);
	}

	/**
	 * true hides the list while connecting or after a product choice; false keeps it visible
	 * during a scan.
	 */
	public final void setProgressVisible(final boolean productClicked) {
		progressBar.setVisibility(View.VISIBLE);
		vendingMachineList.setVisibility(productClicked ? View.GONE : View.VISIBLE);
	}

	/**
	 * The checks run in order: hardware, Bluetooth manifest entries, adapter enabled, location
	 * manifest entry, location mode. Only when all pass does a scan start.
	 */
	public final void checkBluetoothRequirements() {
		if (!bluetoothController.bluetoothManager.hardwareSupportsBluetooth()) {
			callback.showPaymentError(BCUIErrorType.BLUEBUY_CONNECTION_ISSUE, getString(R.string.privatra_sdk_ui_error_not_supported), getString(R.string.privatra_sdk_ui_bluebuy_no_bluetooth),
					"", true);
			return;
		}

		// BLUETOOTH and BLUETOOTH_ADMIN have to be declared in the app manifest
		Context context = getContext();
		boolean hasBluetoothPermissions;
		try {
			String[] requestedPermissions = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			boolean bluetooth = false;
			// Both BLUETOOTH and BLUETOOTH_ADMIN must be listed. Any exception while reading the
			// package info counts as missing, and missing entries throw instead of showing a
			// dialog.
			for (String permission : requestedPermissions) {
				if (permission.equalsIgnoreCase("android.permission.BLUETOOTH")) {
					bluetooth = true;
				}
			}
			boolean bluetoothAdmin = false;
			for (String permission : requestedPermissions) {
				if (permission.equalsIgnoreCase("android.permission.BLUETOOTH_ADMIN")) {
					bluetoothAdmin = true;
				}
			}
			hasBluetoothPermissions = bluetooth && bluetoothAdmin;
		} catch (Exception e) {
			hasBluetoothPermissions = false;
		}
		if (!hasBluetoothPermissions) {
			throw new RuntimeException("Privatra SDK needs BLUETOOTH permissions: Declare android.permission.BLUETOOTH and android.permission.BLUETOOTH_ADMIN in app manifest.");
		}

		// A null or disabled adapter opens an alert that offers Bluetooth settings or cancel, and
		// no scan starts.
		BluetoothAdapter bluetoothAdapter = ((BluetoothManager) bluetoothController.context.getSystemService("bluetooth")).getAdapter();
		if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
			showAlert(-1,
					getString(R.string.privatra_sdk_ui_bluebuy_activate_bluetooth_hdr),
					getString(R.string.privatra_sdk_ui_bluebuy_activate_bluetooth_msg),
					getString(R.string.privatra_sdk_ui_bluebuy_open_settings),
					new BluetoothSettingsClickListener(BCFragmentBlueBuy.this),
					getString(R.string.privatra_sdk_ui_payment_value_header_cancel),
					new BlueBuyDismissListener(BCFragmentBlueBuy.this));
			return;
		}

		// ACCESS_COARSE_LOCATION has to be declared in the app manifest
		context = getContext();
		boolean hasLocationPermission = false;
		try {
			String[] requestedPermissions = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			for (String permission : requestedPermissions) {
				if (permission.equalsIgnoreCase("android.permission.ACCESS_COARSE_LOCATION")) {
					hasLocationPermission = true;
					break;
				}
			}
		} catch (Exception e) {
			hasLocationPermission = false;
		}
		if (!hasLocationPermission) {
			throw new RuntimeException("Privatra SDK needs LOCATION permission: Declare android.permission.ACCESS_COARSE_LOCATION in app manifest.");
		}

		boolean locationServiceEnabled = true;
		try {
			// A location_mode of 0 means location is off. A missing setting is treated the same
			// way.
			if (Settings.Secure.getInt(bluetoothController.context.getContentResolver(), "location_mode") == 0) {
				locationServiceEnabled = false;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			locationServiceEnabled = false;
		}

		if (!locationServiceEnabled) {
			showAlert(-1, getString(R.string.privatra_sdk_ui_bluebuy_activate_location_services_hdr), getString(R.string.privatra_sdk_ui_bluebuy_activate_location_services_msg), getString(R.string.privatra_sdk_ui_bluebuy_open_settings), new LocationSettingsClickListener(BCFragmentBlueBuy.this), getString(R.string.privatra_sdk_ui_payment_value_header_cancel), new HideBlueBuyClickListener(BCFragmentBlueBuy.this));
		} else {
			// The progress bar is shown while the list stays visible, so machines appear as they
			// are found.
			bluetoothController.bluetoothManager.startScanForVendingMachines();
			setProgressVisible(false);
		}
	}
}

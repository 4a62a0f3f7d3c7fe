/*
 * Shows ATMs and branches on a Google map in two clustered layers and lets the user search for a
 * place. When getMapAsync delivers the map, setupMap builds the layers, makes the cluster manager
 * the camera idle listener and loads both layers from the cache in background tasks.
 * enableMyLocation then requests location permission if needed. The location recorded by
 * cameraListener feeds the address search; its results are offered in a dialog, and the address
 * chosen there moves the camera.
 */
package at.melnemex.mbanking.fragments;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import at.melnemex.mbanking.R;

import app.cache.CacheRepository;
import cluster.ClusterLayerManager;
import cluster.MapLayer;
import cluster.Node;
import com.google.android.gms.maps.GoogleMap;
import app.map.AtmMarkerProvider;
import app.map.BranchMarkerProvider;
import app.map.GeocodeTask;
import app.screens.AddressSearchDialogFragment;
import app.screens.ConfirmDialogFragment;
import app.screens.MapLocationPermissionCallback;
import app.screens.MapMarkerClickListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import clustering.Clusterer;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import result.AsyncResult;

/**
 * Also serves as the listener of the address dialog it opens, for both the found addresses and the
 * chosen one.
 */
public class MapFragment extends SupportMapFragment implements AddressSearchDialogFragment.SearchResultListener, AddressSearchDialogFragment.AddressSelectListener {

	private static final int LOCATION_PERMISSION_REQUEST = 1;

	public ClusterLayerManager clusterManager;

	public MapLayer atmClusters;
	public MapLayer branchClusters;

	public GoogleMap googleMap;

	/** The user's last location from the map's my-location layer; the address search ranks by it. */
	public Location userLocation;

	/**
	 * Does nothing before the map is ready. Without fine location permission, enabling asks for it
	 * instead, and onRequestPermissionsResult calls this again once it is granted. The built-in
	 * my-location button stays hidden, and location updates go to cameraListener.
	 */
	public final void enableMyLocation(boolean enable) {
		if (googleMap != null) {

			if (enable) {
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

					googleMap.setMyLocationEnabled(true);
					googleMap.getUiSettings().setMyLocationButtonEnabled(false);
					googleMap.setOnMyLocationChangeListener(cameraListener);
				} else {
					requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
				}
			} else {
				googleMap.setMyLocationEnabled(false);
			}
		}
	}

	/** The marker click's work (MapMarkerClickListener): none, the click is consumed. */
	public static void alwaysAllow(Marker marker) {
	}

	public void setupMap(Bundle bundle) {

		atmClusters = new MapLayer("atm");
		// Both layers cluster alike: from zoom 15 on every item stands alone; below it, items within
		// an 18th of the visible region's diagonal share one marker.
		atmClusters.setClusterer(new Clusterer(15f, 18.0));
		atmClusters.setMarkerGenerator(new AtmMarkerProvider(getResources(), CacheRepository.getInstance()));

		branchClusters = new MapLayer("branch");
		branchClusters.setClusterer(new Clusterer(15f, 18.0));
		branchClusters.setMarkerGenerator(new BranchMarkerProvider(getResources(), CacheRepository.getInstance()));

		// Both layers are registered with the manager before the load tasks start, so their nodes
		// go into layers the manager already holds.
		clusterManager = new ClusterLayerManager(googleMap);
		clusterManager.addLayer(atmClusters);
		clusterManager.addLayer(branchClusters);

		googleMap.getUiSettings().setMapToolbarEnabled(false);
		googleMap.setOnMarkerClickListener(MapMarkerClickListener.INSTANCE);
		googleMap.getUiSettings().setRotateGesturesEnabled(false);

		// Only a fresh start moves the camera to the fixed starting view at zoom 6.5; a restored
		// fragment keeps the camera it had.
		if (bundle == null) {
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(47.2, 13.2), 6.5f));
		}

		googleMap.setOnCameraIdleListener(clusterManager);

		// The two loads run independently; each adds its nodes on the main thread when it
		// finishes.
		new LoadAtmsTask().execute();
		new LoadBranchesTask().execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call, onCreateOptionsMenu is never invoked and the search menu does not
		// appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.finder_menu, menu);
		// A place typed into the search is geocoded; the addresses found are offered in a dialog.
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.finder_menu_search));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Each submit starts its own geocoding task. Returning true tells the SearchView
				// the submit has been handled.
				new AddressSearchTask().execute(query);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String query) {
				// Typing alone starts nothing; only a submit searches.
				return false;
			}
		});
	}

	@Override
	public void onAddressesFound(ArrayList<Address> addresses, Location userLocation) {
		// The addresses and the location go into the dialog's arguments, and the dialog reports
		// the chosen address back through onAddressSelected.
		Bundle arguments = new Bundle();
		arguments.putParcelableArrayList("addresses", addresses);
		arguments.putParcelable("userLocation", userLocation);
		AddressSearchDialogFragment dialog = new AddressSearchDialogFragment();
		dialog.setArguments(arguments);
		dialog.listener = this;
		dialog.show(getChildFragmentManager(), "addresses");
	}

	/** The chosen address is shown on the map, close enough that its ATMs and branches stand alone. */
	@Override
	public void onAddressSelected(Address address) {
		if (googleMap != null) {
			// Zoom 15 equals the clusterers' threshold in setupMap, so every ATM and branch near
			// the address shows as its own marker.
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLatitude(), address.getLongitude()), 15f));
		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// The map arrives asynchronously; when it is null, the host activity is closed.
		// enableMyLocation runs in both cases and returns at once when the map is null.
		getMapAsync(map -> {
			googleMap = map;
			if (map != null) {
				map.setMapType(1);
				setupMap(savedInstanceState);
			} else {
				getActivity().finish();
			}
			enableMyLocation(true);
		});
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {

		// When the permission is granted, enableMyLocation runs again. When it is denied and
		// Android says to show a rationale, a dialog explains and offers to ask again; otherwise
		// only a notice of the denial is shown. Either dialog appears 150 ms later.
		if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				enableMyLocation(true);
			} else {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
					new Handler().postDelayed(this::showLocationRationale, 150);
				} else {
					new Handler().postDelayed(() -> {
						ConfirmDialogFragment confirmDialog = ConfirmDialogFragment
								.newInstance(
										getString(R.string.permission_alert_title)
										, getString(R.string.permission_denied_alert_location_message, getString(R.string.app_name)
										)
										, getString(R.string.alert_button_ok)
										, null
								);
						confirmDialog.show(getFragmentManager(), "PERMISSION");
					}, 150);
				}
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * MapLocationPermissionCallback handles the yes and no answers of this dialog.
	 */
	public void showLocationRationale() {
		ConfirmDialogFragment confirmDialog = ConfirmDialogFragment
				.newInstance(
						R.string.permission_alert_title
						, R.string.permission_request_alert_location_message
						, R.string.settings_yes
						, R.string.settings_no
				);
		confirmDialog.listener = new MapLocationPermissionCallback(MapFragment.this);
		confirmDialog.show(getFragmentManager(), "PERMISSION");
	}

	/**
	 * Only stores each new location for the next address search; it does not move the camera.
	 */
	public GoogleMap.OnMyLocationChangeListener cameraListener = new GoogleMap.OnMyLocationChangeListener() {
		@Override
		public void onMyLocationChange(Location location) {
			userLocation = location;
		}
	};

	/** Geocodes the typed place, nearest to the user first where there is a location. */
	public class AddressSearchTask extends GeocodeTask {

		/**
		 * userLocation is read when the task is built, so a search uses the last location seen
		 * before the submit; before any fix it is null.
		 */
		public AddressSearchTask() {
			super(new Geocoder(getActivity()), userLocation, 5, 20);
		}

		@Override
		public void onPostExecute(AsyncResult<List<Address>> addresses) {
			// A geocoding failure shows a toast. Otherwise the results are copied into an
			// ArrayList and passed to the dialog together with the task's location field.
			if (addresses.exception != null) {
				Toast.makeText(getActivity(), R.string.finder_search_error, Toast.LENGTH_LONG).show();
			} else {
				onAddressesFound(new ArrayList<>(addresses.result), location);
			}
		}
	}

	/**
	 * Reads branch nodes from the cache off the main thread, then adds them all to the branch
	 * layer and redraws it once.
	 */
	public class LoadBranchesTask extends AsyncTask<Void, Void, List<? extends Node>> {

		@Override
		public List<? extends Node> doInBackground(Void... params) {
			return CacheRepository.getInstance().getMapBranches();
		}

		@Override
		public void onPostExecute(List<? extends Node> branches) {
			super.onPostExecute(branches);

			for (Node mapItem : branches) {
				branchClusters.addNode(mapItem);
			}
			branchClusters.redraw2();
		}
	}

	/**
	 * Does the same as LoadBranchesTask, for ATM nodes and the ATM layer.
	 */
	public class LoadAtmsTask extends AsyncTask<Void, Void, List<? extends Node>> {

		@Override
		public List<? extends Node> doInBackground(Void... params) {
			return CacheRepository.getInstance().getMapAtms();
		}

		@Override
		public void onPostExecute(List<? extends Node> atms) {
			super.onPostExecute(atms);

			for (Node mapItem : atms) {
				atmClusters.addNode(mapItem);
			}
			atmClusters.redraw2();
		}
	}
}

package at.melnemex.mbanking.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import at.melnemex.mbanking.R;

import app.cache.CacheRepository;
import clusters.LayerManager;
import clusters.MapItem;
import cluster.MapLayer;
import com.google.android.gms.maps.GoogleMap;
import app.map.AtmMarkerProvider;
import app.map.BranchMarkerProvider;
import app.screens.ConfirmDialogFragment;
import app.screens.MapLocationPermissionCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import zoom.ZoomRange;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class MapFragment extends SupportMapFragment {

	private static final int LOCATION_PERMISSION_REQUEST = 1;

	public LayerManager clusterManager;

	public MapLayer atmClusters;
	public MapLayer branchClusters;

	public GoogleMap googleMap;

	public final void enableMyLocation(boolean enable) {
		if (googleMap != null) {

			if (enable) {
				// Without the fine-location permission, it is requested and enableMyLocation runs
				// again from onRequestPermissionsResult once the permission is granted.
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

					googleMap.setMyLocationEnabled(true);
					// The my-location layer is shown but its built-in button is hidden.
					googleMap.getUiSettings().setMyLocationButtonEnabled(false);
					googleMap.setCameraListener(cameraListener);
				} else {
					requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
				}
			} else {
				googleMap.setMyLocationEnabled(false);
			}
		}
	}

	public void setupMap(Bundle bundle) {

		atmClusters = new MapLayer("atm");
		// Both layers use the same zoom range, from 15 to 18.
		atmClusters.setZoomRange(new ZoomRange(15f, 18.0));
		atmClusters.setMarkerProvider(new AtmMarkerProvider(getResources(), CacheRepository.getInstance()));

		branchClusters = new MapLayer("branch");
		branchClusters.setZoomRange(new ZoomRange(15f, 18.0));
		branchClusters.setMarkerProvider(new BranchMarkerProvider(getResources(), CacheRepository.getInstance()));

		clusterManager = new LayerManager(googleMap);
		clusterManager.addLayer(atmClusters);
		clusterManager.addLayer(branchClusters);

		googleMap.getUiSettings().setToolbarEnabled(false);
		// Returning true consumes every marker click, so the map's default marker behaviour never
		// runs.
		googleMap.setMarkerClickListener(marker -> true);
		googleMap.getUiSettings().setRotateGesturesEnabled(false);

		// The initial camera is set only on a fresh start. On recreation the saved map state keeps
		// the user's camera.
		if (bundle == null) {
			googleMap.moveCamera(CameraUpdateFactory.cameraAt(new LatLng(47.2, 13.2), 6.5f));
		}

		// The layer manager reclusters whenever the camera stops moving.
		googleMap.setCameraIdleListener(clusterManager);

		// Layers must exist before loading starts, because each task adds its items to them in
		// onPostExecute.
		new LoadAtmsTask().execute();
		new LoadBranchesTask().execute();
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		getMapAsync(map -> {
			googleMap = map;
			// A null map finishes the activity, yet enableMyLocation still runs; it does nothing
			// because googleMap is null.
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

		if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				enableMyLocation(true);
			} else {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
					// The dialog is delayed by 150 ms after the permission result instead of being
					// shown at once. If a rationale may be shown, the rationale dialog appears;
					// otherwise the user is told location was denied.
					new Handler().postDelayed(this::showLocationRationale, 150);
				} else {
					new Handler().postDelayed(() -> {
						ConfirmDialogFragment confirmDialog = ConfirmDialogFragment
								.withTexts(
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

	public void showLocationRationale() {
		ConfirmDialogFragment confirmDialog = ConfirmDialogFragment
				.withResources(
						R.string.permission_alert_title
						, R.string.permission_request_alert_location_message
						, R.string.settings_yes
						, R.string.settings_no
				);
		// The callback lets the user's answer to the rationale dialog reach this fragment.
		confirmDialog.listener = new MapLocationPermissionCallback(MapFragment.this);
		confirmDialog.show(getFragmentManager(), "PERMISSION");
	}

	public GoogleMap.CameraListener cameraListener = new GoogleMap.CameraListener() {
	};

	public class LoadBranchesTask extends AsyncTask<Void, Void, List<? extends MapItem>> {

		@Override
		public List<? extends MapItem> doInBackground(Void... params) {
			return CacheRepository.getInstance().getMapBranches();
		}

		@Override
		public void onPostExecute(List<? extends MapItem> branches) {
			super.onPostExecute(branches);

			// Items are added on the main thread after the background read, and clustering runs
			// once after all items are in.
			for (MapItem mapItem : branches) {
				branchClusters.addItem(mapItem);
			}
			branchClusters.cluster();
		}
	}

	public class LoadAtmsTask extends AsyncTask<Void, Void, List<? extends MapItem>> {

		@Override
		public List<? extends MapItem> doInBackground(Void... params) {
			return CacheRepository.getInstance().getMapAtms();
		}

		@Override
		public void onPostExecute(List<? extends MapItem> atms) {
			super.onPostExecute(atms);

			for (MapItem mapItem : atms) {
				atmClusters.addItem(mapItem);
			}
			atmClusters.cluster();
		}
	}
}

/*
 * Shows one ATM's address, its distance from the device and a button that opens map directions to
 * it. The ATM is looked up in CacheRepository by the "id" argument when the view is built. A
 * GoogleApiClient built in onCreate is connected in onStart. onConnected reads the last known
 * location once, fills the distance text through updateDistance and disconnects, and onPause
 * disconnects the client if it is still connected. The distance reads "-" until both a location
 * and the ATM are known.
 */
package app.screens;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Atm;

import app.cache.CacheRepository;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.button.MaterialButton;

import app.lzma.JsonUtil;

import com.google.android.gms.location.LocationServices;

import java.util.Locale;

public class AtmDetailFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    public static final String TAG = AtmDetailFragment.class.getSimpleName();
    public GoogleApiClient googleApiClient;

    public Atm atm;
    public TextView distanceView;

    /**
     * Returns the "id" argument, or null when the fragment has no arguments; onCreateView treats
     * null as "show the no-address text instead of loading an ATM".
     */
    public final String getAtmId() {
        if (getArguments() != null)
            return getArguments().getString("id");
        else
            return null;
    }

    /**
     * Does nothing before onCreateView has set distanceView. The straight-line distance in metres
     * is truncated, not rounded, before formatting, so 1234.9 m is passed on as 1234.
     */
    public void updateDistance(Location location) {
        if (distanceView != null) {
            if (location != null && atm != null) {
                com.google.android.gms.maps.model.LatLng atmPos = atm.getLatLng();
                double dist = JsonUtil.distanceInMeters(atmPos.latitude, atmPos.longitude, location.getLatitude(), location.getLongitude());
                distanceView.setText(JsonUtil.formatDistance((long)dist));
            } else
                distanceView.setText("-");
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Without the fine location permission no location is read and the distance keeps its "-"
        // placeholder, yet the client is still disconnected below.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (loc != null)
                updateDistance(loc);
        }
        // One reading per connection is enough, since onStart reconnects each time the fragment is
        // started again, which refreshes the distance.
        googleApiClient.disconnect();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
        builder.addConnectionCallbacks(this);
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finder_atm_fragment, container, false);
        TextView addressView = (TextView)view.findViewById(R.id.atm_address);
        distanceView = (TextView)view.findViewById(R.id.atm_distance);
        MaterialButton directionsBtn = (MaterialButton)view.findViewById(R.id.atm_button_directions);
        directionsBtn.setVisibility(View.VISIBLE);
        // Runs before atm is loaded, so the distance starts as "-" until onConnected supplies a
        // location.
        updateDistance(null);
        if (getAtmId() != null) {
            atm = CacheRepository.getInstance().getAtm(getAtmId());
            String address = String.format("%s %s, %s %s",
                    atm.getStreet(),
                    atm.getNumber(),
                    atm.getPostcode(),
                    atm.getCity());
            addressView.setText(address);
            directionsBtn.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View arg0) {

                    // Locale.US keeps a decimal point in %f. Under a locale with decimal commas,
                    // 48.2 would print as 48,200000 and break the query. %f gives six decimals,
                    // e.g. daddr=48.200000,16.370000.
                    String uri = String.format(Locale.US, "https://maps.google.at/maps?daddr=%f,%f", atm.getLat(), atm.getLng());
                    Intent navigation = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(navigation);
                }
            });
        } else
            addressView.setText("no address");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (googleApiClient.isConnected())
            googleApiClient.disconnect();
    }
}

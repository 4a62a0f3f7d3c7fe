/*
 * Shows a cancelable dialog listing geocoded addresses, one row per address with its joined
 * address lines and, when a user location was supplied, the distance to it. onCreate reads the
 * "addresses" and "userLocation" arguments, and onCreateView builds from them either the list of
 * rows or a single no-results message. Tapping a row hands that address to the listener field, if
 * one is set, and then dismisses the dialog.
 */
package app.screens;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import at.melnemex.mbanking.R;

import app.lzma.JsonUtil;

import java.util.ArrayList;

public class AddressSearchDialogFragment extends DialogFragment {
    /**
     * Read from the "addresses" argument in onCreate; onCreateView calls size() on it, so callers
     * must supply that argument.
     */
    public ArrayList<Address> addresses;
    public AddressSelectListener listener;
    /**
     * Optional; when it is null, each row hides its distance view instead of filling it.
     */
    public Location userLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addresses = getArguments().getParcelableArrayList("addresses");
        userLocation = getArguments().getParcelable("userLocation");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.finder_addresssearchdialog_title);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);


        // An empty list falls through to the single message view below instead of an empty
        // container.
        if (addresses.size() > 0) {
            LinearLayout result = (LinearLayout) inflater.inflate(R.layout.finder_address_dialog_container, container, false);

            for (final Address address : addresses) {
                ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.finder_address_dialog_item, result, false);
                TextView addressView = (TextView) layout.findViewById(R.id.finder_dialog_address);
                TextView distView = (TextView) layout.findViewById(R.id.finder_dialog_distance);
                StringBuilder sb = new StringBuilder();
                int lines = address.getMaxAddressLineIndex() + 1;
                for (int a = 0; a < lines; a++) {
                    String line = address.getAddressLine(a);
                    sb.append(line);
                    sb.append("\n");
                }
                addressView.setText(String.format("%s", sb.toString().trim()));
                if (userLocation != null) {
                    double dist = JsonUtil.distanceInMeters(userLocation.getLatitude(), userLocation.getLongitude(), address.getLatitude(), address.getLongitude());
                    // Under one kilometre the distance is shown as whole meters, otherwise as
                    // kilometres with one decimal: 850.4 gives "850m" and 1234 gives "1.2km".
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    String fmtDist = dist < 1000 ? String.format("%.0fm", dist) : String.format("%.1fkm", dist / 1000.0);
                    distView.setText(fmtDist);
                } else {
                    distView.setVisibility(View.GONE);
                }
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap still dismisses the dialog.
                        if (listener != null) {
                            listener.onAddressSelected(address);
                        }
                        AddressSearchDialogFragment.this.dismiss();
                    }
                });

                result.addView(layout);
            }

            return result;
        } else {
            TextView result = new TextView(getActivity());
            result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            result.setGravity(Gravity.CENTER);
            result.setText(R.string.finder_addresssearchdialog_noresults);
            // setPadding takes raw pixels, so this is 16 px whatever the screen density.
            result.setPadding(16, 16, 16, 16);

            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressSearchDialogFragment.this.dismiss();
                }
            });

            return result;
        }
    }

    /**
     * Callback for whoever ran the search, carrying the same two values this dialog expects as its
     * arguments.
     */
    public interface SearchResultListener {
        void onAddressesFound(ArrayList<Address> addresses, Location userLocation);
    }

    public interface AddressSelectListener {
        void onAddressSelected(Address address);
    }
}

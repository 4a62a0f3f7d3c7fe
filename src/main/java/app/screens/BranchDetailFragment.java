/*
 * Builds the detail screen of one bank branch, looked up in CacheRepository by the "id" argument.
 * The screen shows the headline, the address with bank code and BIC, the distance, opening hours,
 * facilities, staff, and buttons for directions, phone and email. onCreateView fills every section
 * in one pass, inflating a row layout per opening hour, facility and employee into the matching
 * container. Distance works as on the ATM screen: a GoogleApiClient created in onCreate connects
 * in onStart, onConnected reads the last location once and disconnects, and onPause disconnects
 * the client if it is still connected. Phone, email and directions hand off to other apps through
 * intents.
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
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.Employee;
import at.melnemex.mbanking.models.Facility;
import at.melnemex.mbanking.models.OpeningHour;

import app.cache.CacheRepository;

import app.util.StringHelper;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import app.lzma.JsonUtil;

import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import text.StringUtils;

import images.ImageDownloadTask;

public class BranchDetailFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    public static final String TAG = BranchDetailFragment.class.getSimpleName();
    public GoogleApiClient googleApiClient;

    public Branch branch;
    public TextView headlineView;
    public TextView addressView;
    public TextView distanceView;
    public MaterialButton directionsButton;
    public MaterialButton phoneButton;
    public MaterialButton emailButton;
    public TextView businessTimesView;
    public LinearLayout additionalInfoLayout;
    public TextView additionalInfoView;

    /**
     * Turns a four-digit time string into clock form, e.g. "0830" into "08:30". Characters past
     * the fourth are dropped, and a string shorter than four characters throws
     * StringIndexOutOfBoundsException.
     */
    public final String formatTime(String time) {
        return time.substring(0, 2) + ":" + time.substring(2, 4);
    }

    /**
     * Same calculation as the ATM screen: it does nothing before the view exists, shows "-"
     * without a location or branch, and otherwise shows the truncated metre distance formatted by
     * JsonUtil.
     */
    public void updateDistance(Location location) {
        if (distanceView != null) {
            if (location != null && branch != null) {
                com.google.android.gms.maps.model.LatLng atmPos = branch.getLatLng();
                double dist = JsonUtil.distanceInMeters(atmPos.latitude, atmPos.longitude, location.getLatitude(), location.getLongitude());
                distanceView.setText(JsonUtil.formatDistance((long)dist));
            } else
                distanceView.setText("-");
        }
    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Without fine location permission the distance stays "-". The client is disconnected
        // either way, because only one reading is wanted per start.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (loc != null)
                updateDistance(loc);
        }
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
        ArrayList<OpeningHour> openingHours;
        final View view = inflater.inflate(R.layout.finder_branch_fragment, container, false);
        headlineView = (TextView)view.findViewById(R.id.headline);
        addressView = (TextView)view.findViewById(R.id.address);
        distanceView = (TextView)view.findViewById(R.id.distance);

        directionsButton = view.findViewById(R.id.button_directions);
        phoneButton = view.findViewById(R.id.button_phone_branch);
        emailButton = view.findViewById(R.id.button_email_branch);
        businessTimesView = view.findViewById(R.id.finder_branch_annotation_busines_times);
        additionalInfoLayout = view.findViewById(R.id.finder_branch_additionalInfo);
        additionalInfoView = view.findViewById(R.id.finder_branch_additionalInfo_textview);
        final TextView equipmentHeadline = view.findViewById(R.id.finder_branch_headline_equipment);
        // Shows "-" before the branch is loaded; a later onConnected replaces it.
        updateDistance(null);
        String branchId = null;
        if (getArguments() != null)
            branchId = getArguments().getString("id");
        // With no branch id the inflated layout is returned unfilled, apart from the "-" distance.
        if (branchId != null) {
            branch = CacheRepository.getInstance().getBranch(branchId);
            final String headline = String.format("%s", branch.getName());
            final String address = String.format(branch.getAddress() + ", " + branch.getZip() + " " +  branch.getCity() +"\n" + getString(R.string.finder_label_address) + " " + branch.getBankCode() + " " + branch.getBic());
            final Collection<Employee> staff = branch.getEmployees();
            final Collection<Facility> facilities = branch.getFacilities();
            final Collection<OpeningHour> oh = branch.getOpeningHours();
            openingHours = new ArrayList<>();
            // Copies the collection into a list so the loop below can look ahead to the next entry
            // by index.
            Iterator it = oh.iterator();
            while (it.hasNext()) {
                openingHours.add((OpeningHour)it.next());
            }
            // load Information
            if(branch.getAdditionalInfo() != null && !branch.getAdditionalInfo().equals("")){

                additionalInfoView.setText(branch.getAdditionalInfo());
                additionalInfoLayout.setVisibility(View.VISIBLE);
            }

            LinearLayout lChildBusinessTimes = view.findViewById(R.id.finder_branch_ll_busines_times);
            // Two consecutive entries with the same day share one row, the first in the am column
            // and the second in the pm column, and i++ skips the second. For Mon 0800-1200, Mon
            // 1330-1630, Tue 0900-1500, the rows are Mon "08:00 - 12:00" / "13:30 - 16:30" and Tue
            // "09:00 - 15:00" in am. Only adjacent pairs merge, so a third entry for the same day
            // gets its own row.
            for (int i = 0; i < openingHours.size(); i++) {
                final OpeningHour item = openingHours.get(i);
                final OpeningHour item2;
                if (i < openingHours.size() - 1) {
                    item2 = openingHours.get(i + 1);
                } else
                    item2 = null;
                LinearLayout lRow =  (LinearLayout) inflater.inflate(R.layout.finder_branch_openinghourrow, container, false);
                TextView day = lRow.findViewById(R.id.finder_branch_openinghours_day);
                TextView am = lRow.findViewById(R.id.finder_branch_openinghours_am);
                TextView pm = lRow.findViewById(R.id.finder_branch_openinghours_pm);
                if (item2 != null && item.getDay().equals(item2.getDay())) {
                    day.setText(item.getDay());
                    am.setText(formatTime(item.getStart()) + " - " + formatTime(item.getEnd()));
                    pm.setText(formatTime(item2.getStart()) + " - " + formatTime(item2.getEnd()));
                    i++;
                } else {
                    day.setText(item.getDay());
                    // A lone entry is placed by its start hour, where only an hour above 12 counts
                    // as afternoon. So "1400" goes to the pm column, while "1200" and "0900" stay
                    // in am. A start hour that is not a number leaves isPM false.
                    boolean isPM = false;
                    String start = item.getStart();
                    try {
                        isPM = Integer.valueOf(start.substring(0, 2)).intValue() > 12;
                    } catch (NumberFormatException e) {
                        // never mind
                    }
                    if (isPM) {
                        // The pm column gets a fixed 50-pixel left margin. The am column becomes
                        // INVISIBLE rather than GONE, so the empty column still takes up its space
                        // in the row.
                        LinearLayout.LayoutParams pmlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        pmlp.setMargins(50,0,0,0);
                        pm.setLayoutParams(pmlp);
                        pm.setText(formatTime(item.getStart()) + " - " + formatTime(item.getEnd()));
                        am.setVisibility(View.INVISIBLE);
                    } else {
                        am.setText(formatTime(item.getStart()) + " - " + formatTime(item.getEnd()));
                        pm.setVisibility(View.INVISIBLE);
                    }
                }
                lChildBusinessTimes.addView(lRow);
            }

            final LinearLayout lChildEquipment = view.findViewById(R.id.finder_branch_ll_equipment);
            for (Facility facility : facilities) {
                LinearLayout lRow =  (LinearLayout) inflater.inflate(R.layout.finder_branch_facilityrow, container, false);
                TextView facilityName = lRow.findViewById(R.id.finder_branch_facility_name);
                ImageView facilityIcon = lRow.findViewById(R.id.finder_branch_facility_icon);

                facilityName.setText(facility.getFacilityValue());

                // Facility keys are matched exactly, case included. The four NCR keys share one
                // icon, and any key not listed here gets the default icon.
                if(facility.getFacilityKey().equals("Behind")){
                    facilityIcon.setImageResource(R.drawable.ic_branch_handicapped);
                }else if(facility.getFacilityKey().equals("Park")){
                    facilityIcon.setImageResource(R.drawable.ic_branch_parking);
                }else if(facility.getFacilityKey().equals("Bankom.")){
                    facilityIcon.setImageResource(R.drawable.ic_branch_atm );
                }else if(facility.getFacilityKey().equals("NCR 1") || facility.getFacilityKey().equals("NCR 2") || facility.getFacilityKey().equals("NCR 3") || facility.getFacilityKey().equals("NCR 4")){
                    facilityIcon.setImageResource(R.drawable.ic_branch_atm_and_dialog );
                }else{
                    facilityIcon.setImageResource(R.drawable.ic_branch_default );
                }

                lChildEquipment.addView(lRow);
            }
            // Remove Headline if there are no items
            if(lChildEquipment.getChildCount() == 0){
                equipmentHeadline.setVisibility(View.GONE);
            }
            final LinearLayout lChildStaff = view.findViewById(R.id.finder_branch_ll_staff);
            for (Employee employee : staff) {
                LinearLayout lRow =  (LinearLayout) inflater.inflate(R.layout.finder_branch_employeerow, container, false);
                TextView staffname = lRow.findViewById(R.id.finder_branch_staff_name);
                TextView staffPosition = lRow.findViewById(R.id.finder_branch_staff_position);
                Button staffbuttonMail = lRow.findViewById(R.id.finder_branch_staff_rl_mail);
                Button staffbuttonPhone = lRow.findViewById(R.id.finder_branch_staff_rl_phone);
                // load picture
                ImageView picture = lRow.findViewById(R.id.finder_branch_staff_picture);
                // A missing or malformed image URL removes the picture from the row. A valid one
                // keeps the picture's space but hides it while ImageDownloadTask fetches the image
                // into that ImageView.
                if(employee.getEmployeeImageUrl() == null || !URLUtil.isValidUrl(employee.getEmployeeImageUrl())){
                    picture.setVisibility(View.GONE);
                }else{
                    picture.setVisibility(View.INVISIBLE);
                    ImageDownloadTask downloadImage = new ImageDownloadTask(picture);
                    downloadImage.execute(employee.getEmployeeImageUrl());
                }
                // The title and a space are prefixed only when the title is non-empty, giving "Dr.
                // First Last" with a title and "First Last" without one.
                String employeeName = (StringUtils.emptyToNull(employee.getEmployeeTitle()) == null ? "" : employee.getEmployeeTitle() + " " ) + employee.getEmployeeFirstName() + " " + employee.getEmployeeLastName();
                staffname.setText(employeeName);
                staffPosition.setText(employee.getEmployeeFunction());

                // The mail button is removed for a missing or empty address. The message/rfc822
                // type on the ACTION_SEND intent narrows the chooser to apps that handle email
                // messages.
                if(employee.getEmployeeMail() == null || employee.getEmployeeMail().equals("")){
                    staffbuttonMail.setVisibility(View.GONE);
                }else{
                    staffbuttonMail.setText(getString(R.string.finder_btn_email_branch));
                    staffbuttonMail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent email = new Intent(android.content.Intent.ACTION_SEND);
                            /* Fill it with Data */
                            email.setType("message/rfc822");
                            email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{employee.getEmployeeMail()});
                            /* Send it off to the Activity-Chooser */
                            startActivity(Intent.createChooser(email, ""));
                        }
                    });
                }
                // The phone array must hold exactly two entries: element 1 is shown on the button
                // and element 0 is the number dialled. Null or any other length hides the button.
                if(employee.getEmployeePhone() == null || employee.getEmployeePhone().length != 2) {
                    staffbuttonPhone.setVisibility(View.GONE);
                } else {
                    staffbuttonPhone.setText(getString(R.string.finder_staff_phone) +"\n" +employee.getEmployeePhone()[1]);
                    staffbuttonPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            String uri = StringHelper.stringToBuilder("tel:").append(employee.getEmployeePhone()[0]).toString();
                            Intent phone = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse(uri));
                            // ACTION_DIAL is started only when some activity resolves it, so a
                            // device without a dialer gets a Snackbar instead of an
                            // ActivityNotFoundException.
                            if (getActivity().getPackageManager().resolveActivity(phone, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                startActivity(phone);
                            } else {
                                Snackbar snackbar = Snackbar.make(arg0, R.string.error_dialer_not_available, Snackbar.LENGTH_LONG);
                                snackbar.show();
                            }
                        }
                    });
                }


                lChildStaff.addView(lRow);
            }
            // load text in all views
            headlineView.setText(headline);
            addressView.setText(address);

            /**
             * directions button
             */

            directionsButton.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View arg0) {

                    // Locale.US keeps the decimal point in the coordinates, as on the ATM screen;
                    // %f prints six decimals, such as 48.200000.
                    String uri = String.format(Locale.US, "https://maps.google.at/maps?daddr=%f,%f", branch.getLat(), branch.getLng());
                    Intent navigation = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(navigation);
                }
            });

            /**
             * call phone button
             */
            String tel = new String();
            // The label prefers the second number, then the first, then "-". With two numbers the
            // label shows element 1, while the click handler below always dials element 0.
            if(branch.getTelephone().length > 1) {
                tel = branch.getTelephone()[1];
            }else if(branch.getTelephone().length > 0){
                tel = branch.getTelephone()[0];
            }else{
                tel = "-";
            }

            phoneButton.setText(getString(R.string.finder_btn_phone_branch) +"\n"  + tel);
            // With no number no click listener is attached, so the button that reads "-" does
            // nothing when tapped.
            if (branch.getTelephone().length > 0) {

                phoneButton.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View arg0) {

                        String uri = StringHelper.stringToBuilder("tel:").append(branch.getTelephone()[0]).toString();
                        Intent phone = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse(uri));
                        if (getActivity().getPackageManager().resolveActivity(phone, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            startActivity(phone);
                        } else {
                            Snackbar snackbar = Snackbar.make(arg0, R.string.error_dialer_not_available, Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }
                    }
                });
            }
            emailButton.setText(String.format(getString(R.string.finder_btn_email_branch)));

            emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent email = new Intent(android.content.Intent.ACTION_SEND);
                    /* Fill it with Data */
                    email.setType("message/rfc822");
                    // The branch address goes into EXTRA_EMAIL as a one-element array, the form
                    // that extra expects.
                    email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { branch.getEmail() });
                    /* Send it off to the Activity-Chooser */
                    startActivity(Intent.createChooser(email, ""));
                }
            });

            // load business times

            if(branch.getSelfServiceInfo() != null && !branch.getSelfServiceInfo().equals("")){

                // Non-empty self-service info fills this annotation; a null or empty value removes
                // it with GONE below.
                businessTimesView.setText(branch.getSelfServiceInfo());
            }else{
                businessTimesView.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here leads to onConnected, which fills the distance. onPause disconnects only
        // if that one-shot read has not already done so.
        googleApiClient.connect();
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

/*
 * Builds a retained screen that lists emergency contacts from cardData, each as a headline
 * followed by one button per phone entry; tapping a button opens the phone dialer with that
 * entry's number. cardData is a public field that must be set before the view is created; when it
 * is null the inflated layout is returned with an empty placeholder. The layout parameters are
 * created once per view creation and shared by all the views they are applied to.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.BlockCardContact;
import at.melnemex.mbanking.models.BlockCardContactPhoneEntry;
import at.melnemex.mbanking.models.BlockCardData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

public class CardLockFragment extends Fragment {

    public View rootView;
    public LinearLayout placeholder;
    /**
     * Read only in onCreateView, so a value assigned after the view exists shows up only when the
     * view is created again.
     */
    public BlockCardData cardData;
    public LayoutInflater layoutInflater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so the externally assigned
        // cardData survives and the list is rebuilt from it in the next onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cardlock_fragment, container, false);
        layoutInflater = inflater;
        placeholder = rootView.findViewById(R.id.cardlock_ll_placeholder);

        if (cardData == null) {
            return rootView;
        }

        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams headlineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the bottom margin differs from btnLayoutParams, which separates each contact's last
        // button from the next headline.
        LinearLayout.LayoutParams lastBtnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //dipToPixel
        int scaledDensity = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // The truncating cast gives whole pixels; at a density of 2.0, 10dp becomes 20px and 15dp
        // becomes 30px.
        int scaledDensity2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

        btnLayoutParams.setMargins(scaledDensity, 0, scaledDensity, scaledDensity);
        headlineLayoutParams.setMargins(0, 0, 0, scaledDensity2);
        lastBtnLayoutParams.setMargins(scaledDensity, 0, scaledDensity, scaledDensity2);
        // Clears views from any earlier build so contacts are not listed twice.
        placeholder.removeAllViews();

        for (BlockCardContact contact : cardData.getContacts()) {

            // Inflating with a null parent drops the layout root's own parameters, which is why
            // each inflated view gets setLayoutParams before it is added.
            RelativeLayout relativeLayoutHeadline = (RelativeLayout) layoutInflater.inflate(R.layout.cardlock_headline, null);

            TextView headline = relativeLayoutHeadline.findViewById(R.id.cardlock_headline_tv_headline);

            headline.setText(contact.getName());

            relativeLayoutHeadline.setLayoutParams(headlineLayoutParams);
            placeholder.addView(relativeLayoutHeadline);
            int count = 0;

            for (final BlockCardContactPhoneEntry entry : contact.getEntries()) {

                RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.cardlock_button, null);
                final MaterialButton materialButton = relativeLayout.findViewById(R.id.cardlock_material_button);

                // Index 1 of the phone number array is the displayed form, shown under the bold
                // label after a line break; index 0 is the one dialled.
                materialButton.setText(Html.fromHtml(String.format("<b>" + entry.getLabel() + "</b><br/>" + entry.getPhoneNumber()[1])));

                // count is 1-based after the pre-increment: with three entries the counts are 1, 2
                // and 3, so only the third button gets lastBtnLayoutParams.
                if (++count == contact.getEntries().size()) {
                    relativeLayout.setLayoutParams(lastBtnLayoutParams);
                } else {
                    relativeLayout.setLayoutParams(btnLayoutParams);
                }

                materialButton.setOnClickListener(v -> {
                    String phoneUri = "tel:" + entry.getPhoneNumber()[0].trim();

                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse(phoneUri));

                    // Without an activity able to handle the intent, startActivity would throw, so
                    // a snackbar is shown instead.
                    if (getActivity().getPackageManager().resolveActivity(dialIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        startActivity(dialIntent);
                    } else {
                        Snackbar.make(v, R.string.error_dialer_not_available, Snackbar.LENGTH_LONG).show();
                    }
                });
                placeholder.addView(relativeLayout);
            }
        }
        return rootView;
    }
}

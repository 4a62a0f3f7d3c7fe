/*
 * Shows a canceled payment on a red-tinted background, filling the amount and merchant texts from
 * the BCPaymentDone passed in the arguments under EXTRA_PAYMENT_DONE_DATA.
 */
package at.privatra.sdk.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Visualisierung des canceled Payments
 */
public class BCFragmentPaymentCanceled extends BCFragmentBase {

    public BCFragmentPaymentCanceled() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privatra_sdk_ui_fragment_payment_cancel, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView textViewHeader = getView().findViewById(R.id.fragment_payment_cancel_header);
        final TextView textViewAmount = getView().findViewById(R.id.fragment_payment_cancel_amount);
        final TextView textViewMerchant = getView().findViewById(R.id.fragment_payment_cancel_merchant);

        // Die Uebergebenen Vars nur decodieren, wenn Argumente vorhanden sind: the amount and the
        // merchant (or the cancel message) of the canceled payment
        if (getArguments() != null) {
            // The parcelable has to be stored under this key by whoever builds the arguments;
            // without arguments the texts stay as the layout defines them.
            BCPaymentDone payment = getArguments().getParcelable("EXTRA_PAYMENT_DONE_DATA");
            textViewAmount.setText(payment.secondaryText);
            textViewMerchant.setText(payment.primaryText);
        }

        // Hintergrund rot einfärben
        Drawable cancelBg = ContextCompat.getDrawable(getActivity(), R.drawable.privatra_sdk_ui_redconfirm_no_stripes);
        // A single-color list tints the no-stripes confirm drawable red for every view state
        // before it becomes the background view's background.
        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.blue_code_red));
        DrawableCompat.setTintList(DrawableCompat.wrap(cancelBg), colorStateList);
        getView().findViewById(R.id.fragment_payment_cancel_background).setBackground(cancelBg);
    }
}

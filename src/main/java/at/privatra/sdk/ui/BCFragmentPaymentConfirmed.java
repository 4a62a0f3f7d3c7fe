/*
 * A fragment that only inflates its payment-confirmed layout without attaching it to the
 * container. The public no-argument constructor is what Android uses when it re-creates fragments.
 */
package at.privatra.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shown in the barcode view once a payment is confirmed.
 */
public class BCFragmentPaymentConfirmed extends BCFragmentBase {

    public BCFragmentPaymentConfirmed() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privatra_sdk_ui_fragment_payment_confirmed, container, false);
    }
}

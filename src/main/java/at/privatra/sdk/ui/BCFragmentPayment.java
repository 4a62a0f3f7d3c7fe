package at.privatra.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ebanx.swipebtn.OnStateChangeListener;
import com.ebanx.swipebtn.SwipeButton;
import at.privatra.sdk.ui.presentation.util.BCUICurrencyFormatter;

/**
 * Bestätigung einer Zahlung per Swipe-Button
 */
public class BCFragmentPayment extends BCFragmentBase {

    public PrivaTraBox.BCUIPaymentCallback uiCallback;

    public TextView titleView;
    public TextView messageView;
    public SwipeButton approveButton;

    public BCPaymentValue paymentValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privatra_sdk_ui_fragment_payment, container, false);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments paymentValue stays null and the lines below throw a
        // NullPointerException.
        if (getArguments() != null) {
            paymentValue = getArguments().getParcelable("EXTRA_PAYMENT_VALUE_DATA");
        }

        titleView = view.findViewById(R.id.title);
        messageView = view.findViewById(R.id.message);
        approveButton = view.findViewById(R.id.approve);
        // Cancel declines the payment (as paymentCanceled with the amount's currency code and symbol)
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> {
            if (uiCallback != null) {
                uiCallback.paymentCanceled(paymentValue.prefix, paymentValue.suffix);
            }
        });

        // Überschrift aus dem Label
        titleView.setText(paymentValue.label);

        // Amount bekommt das Format von prefix und suffix
        messageView.setText(new BCUICurrencyFormatter(paymentValue.prefix, paymentValue.suffix).formatAmount(paymentValue.value));

        // The callback is passed on only the first time the button turns active.
        approveButton.setOnStateChangeListener(new OnStateChangeListener() {
            private boolean authorized;

            @Override
            public void onStateChange(boolean active) {
                // Kommt hier zurück wenn der Payment UI Vorgang bestätigt wurde
                if (active && !authorized) {
                    if (uiCallback != null) {
                        authorized = true;
                        // The second argument is always passed as 0.
                        uiCallback.paymentAuthorized(paymentValue.value, 0, paymentValue.prefix, paymentValue.suffix, paymentValue.label);
                    }
                }
            }
        });
    }

    // Callback, wenn die Zahlung bestätigt wurde
    public void setUICallback(PrivaTraBox.BCUIPaymentCallback UICallback) {
        // May be set after the view is created, because the listener reads the field only when it
        // fires.
        this.uiCallback = UICallback;
    }
}

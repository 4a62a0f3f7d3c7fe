/*
 * Shows the outcome of a payment from the BCPaymentDone in the arguments. Success gets a green
 * background, a success icon, title, message and an optional tipping line, while every other state
 * gets red, a failure icon and no tipping line. When closeOnDone is set it also plays a
 * confirmation or failure beep, skipping the beep for canceled payments. Without a payment only
 * the text sizing runs, and the layout's defaults stay in place.
 */
package at.privatra.sdk.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import at.privatra.sdk.ui.presentation.util.BCUITextSizeUtil;

import java.util.Locale;

/**
 * Anzeige unten rum ob der Payment erfolgreich war
 */

public class BCFragmentPaymentDone extends BCFragmentBase {

    public BCPaymentDone payment;
    public TextView mTitleTextView;
    public TextView mMessageTextView;
    public TextView mTippingTextView;
    public ImageView mIconImageView;
    public ImageView mBgBefore;
    public ImageView mBgAfter;

    public BCFragmentPaymentDone() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privatra_sdk_ui_fragment_payment_done, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are optional; without them payment keeps its current value, which is null for
        // a new fragment.
        if (getArguments() != null) {
            // get payment result from the arguments
            payment = getArguments().getParcelable("EXTRA_PAYMENT_DONE_DATA");
        }
        mTitleTextView = getView().findViewById(R.id.title);
        mMessageTextView = getView().findViewById(R.id.message);
        mTippingTextView = getView().findViewById(R.id.tipping);
        mIconImageView = getView().findViewById(R.id.icon);
        mBgBefore = getView().findViewById(R.id.fragment_payment_done_background_pre_animation);
        mBgAfter = getView().findViewById(R.id.fragment_payment_done_background_post_animation);
        View container = getView().findViewById(R.id.container);

        // Anhand des Results werden unten liegende Farben und Anweisungen angepasst
        if (payment != null) {
            if (payment.state == BCPaymentDone.BCUIState.SUCCESS) {
                mIconImageView.setImageResource(R.drawable.privatra_sdk_ui_transaction_success);
                mTitleTextView.setText(payment.primaryText);
                mMessageTextView.setText(payment.secondaryText);
                // The tipping format string receives detailText; when detailText is null the line
                // is still formatted but hidden with GONE, so it takes no space.
                mTippingTextView.setText(String.format(Locale.getDefault(),
                        getString(R.string.privatra_sdk_ui_payment_done_tipping), payment.detailText));
                mTippingTextView.setVisibility(payment.detailText != null ? View.VISIBLE : View.GONE);

                container.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue_code_green));
                if (payment.closeOnDone) {
                    // Sound errors are caught and ignored, so a missing asset or a player error
                    // never stops the result from being shown.
                    try {
                        // try to play success sound
                        BCUtilMediaPlayer mediaPlayer = new BCUtilMediaPlayer(getContext());
                        mediaPlayer.playSound("sounds/Blue_Code_Beep_YES.wav");
                    } catch (Exception ignored) {
                    }
                }
            } else {
                mIconImageView.setImageResource(R.drawable.privatra_sdk_ui_transaction_failure);
                mTitleTextView.setText(payment.primaryText);
                mMessageTextView.setText(payment.secondaryText);
                mTippingTextView.setVisibility(View.GONE);
                container.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue_code_red));

                // The failure beep plays for any non-success state except CANCELED and, like the
                // success beep, only when closeOnDone is true.
                if (payment.state != BCPaymentDone.BCUIState.CANCELED && payment.closeOnDone) {
                    try {
                        // try to play failure sound, but not when canceled
                        BCUtilMediaPlayer mediaPlayer = new BCUtilMediaPlayer(getContext());
                        mediaPlayer.playSound("sounds/Blue_Code_Beep_NO.wav");
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Runs last, after the title and message have received their texts.
        BCUITextSizeUtil sizeUtil = new BCUITextSizeUtil(mTitleTextView, mMessageTextView);
        sizeUtil.updateTextSize();
    }

    /**
     * DrawableCompat.wrap may return a different object, so callers have to use the returned
     * drawable, which carries the tint list.
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, colorStateList);
        return drawable;
    }

    public void setUICallback(PrivaTraBox.BCUICallback uiCallback) {
    }
}

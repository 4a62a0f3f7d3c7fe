/*
 * Shows a full-screen, non-cancelable dialog that draws a scan circle over the card area and
 * places a QR-code hint with an arrow beside it. getInstance stores the scan rectangle,
 * onCreateDialog decides whether screenshots are blocked, and onViewCreated shifts that rectangle
 * by the cards' top padding before deriving the hint margins and the circle from it. A tap on the
 * overlay, or the host pausing, closes the dialog through the overridden dismiss.
 */
package at.privatra.sdk.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import at.privatra.sdk.core.BCDisplayUtil;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.ui.business.BCUIIRepository;

/**
 * Overlay unter den Karten für Qr-Code Anweisungen
 */
public class BCFragmentDialogOverlay extends AppCompatDialogFragment {

    public BCWidgetOverlay widgetOverlay;
    public RelativeLayout contentLayout;
    public TextView hintView;
    public ImageView arrowLeft;
    public ImageView arrowRight;

    public Rect scanRect;

    /**
     * The Rect is kept by reference, so the top correction in onViewCreated also changes the
     * caller's object; onViewCreated reads scanRect directly, so the dialog has to be created
     * through this factory.
     */
    public static BCFragmentDialogOverlay getInstance(Rect scanRect) {
        BCFragmentDialogOverlay customDialog = new BCFragmentDialogOverlay();
        customDialog.scanRect = scanRect;
        return customDialog;
    }

    /**
     * Dismissing only while attached, and with state loss allowed, lets onPause and the overlay
     * click call this at any time, including after the activity saved its state, where a plain
     * dismiss would throw.
     */
    @Override
    public void dismiss() {
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.PrivaTra_SDK_UI_DialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getActivity().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        BCTokenManager.Environment env = null;
        try {
            env = BCTokenManager.Instance.get().getEnvironment();
        } catch (BCTokenException ignored) {
        }
        // FLAG_SECURE blocks screenshots and screen recording of the dialog in every environment
        // except STAGING and SANDBOX; if reading the environment throws, env stays null and the
        // flag is set.
        if (env != BCTokenManager.Environment.STAGING && env != BCTokenManager.Environment.SANDBOX) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privatra_sdk_ui_dialog_overlay, container);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);

        widgetOverlay = view.findViewById(R.id.privatra_sdk_ui_dialog_overlay_layout);
        contentLayout = view.findViewById(R.id.privatra_sdk_ui_dialog_overlay_content_layout);
        hintView = view.findViewById(R.id.privatra_sdk_ui_dialog_overlay_hint);
        arrowLeft = view.findViewById(R.id.privatra_sdk_ui_dialog_overlay_arrow_left);
        arrowRight = view.findViewById(R.id.privatra_sdk_ui_dialog_overlay_arrow_right);
        widgetOverlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        // the cards may have additional padding on top
        if (BCUIIRepository.COMPANION.getInstance().getCardsTopPadding() != null) {
            // Moves the scan circle by how far the configured card padding differs from 16dp: with
            // a padding of 60px and DPI2PX(16) giving 32px, top grows by 28px, and a smaller
            // padding moves it up.
            final int topPaddingCorrection = (BCUIIRepository.COMPANION.getInstance().getCardsTopPadding() - BCDisplayUtil.DPI2PX(getContext(), 16));
            scanRect.top += topPaddingCorrection;
        }
        int startMarginScanRectDPI = BCDisplayUtil.DPI2PX(getContext(), 26);
        int topMarginScanRectDPI = BCDisplayUtil.DPI2PX(getContext(), 38);
        // The content block starts 26dp right of and 38dp below the scan rectangle's corner, and
        // the same start margin is reused on the right side.
        int startMargin = scanRect.left + startMarginScanRectDPI;
        int topMargin = scanRect.top + topMarginScanRectDPI;
        int bottomMargin = 0;
        FrameLayout.LayoutParams sourceLayoutParams = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        sourceLayoutParams.setMargins(startMargin, topMargin, startMargin, bottomMargin);
        contentLayout.setLayoutParams(sourceLayoutParams);
        contentLayout.requestLayout();
        widgetOverlay.setScanCircle(scanRect);
        // The hint resource is a format string whose placeholder receives the bold phrase wrapped
        // in b tags, and Html.fromHtml turns that into styled text.
        hintView.setText(Html.fromHtml(String.format(getString(R.string.privatra_sdk_ui_card_qr_code_hint), new StringBuilder("<b>")
                .append(getString(R.string.privatra_sdk_ui_card_qr_code_hint_bold))
                .append("</b>")
                .toString())));

        arrowLeft.setVisibility(View.VISIBLE);
        arrowRight.setVisibility(View.INVISIBLE);
    }
}

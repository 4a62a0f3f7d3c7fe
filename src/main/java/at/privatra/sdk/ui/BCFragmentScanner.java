/*
 * Hosts a camera barcode scanner and routes each decoded text either to a vending-machine search
 * or to a general QR-code handler, reporting everything through BCFragmentScannerCallback.
 * newInstance sets the callback and card before the view exists. onViewCreated then creates the
 * handler and wires the manual, flash and staging-only debug controls. Once the token is unlocked
 * and camera permission is held it starts a single decode, and otherwise asks for permission
 * through requestCameraPermission. Decoded text flows from barcodeCallback into handleScanResult,
 * which reads the shared card, callback and handler, while torchOn mirrors the torch state the
 * view reports.
 */
package at.privatra.sdk.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.ui.business.BCUIIRepository;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import app.ui.BlueBuyNotAllowedRunnable;
import app.ui.ManualEntryClickListener;
import app.ui.NoOpClickListener;
import app.ui.PermissionRequester;
import app.ui.PermissionResultListener;

public class BCFragmentScanner extends BCPermissionFragment {

    /**
     * Implemented by the host; onSearchVendingMachines receives null when no pairing token is
     * usable, and the manual button raises onBluyBuyNotAllowed when the card does not permit that
     * flow.
     */
    public interface BCFragmentScannerCallback {
        void onSearchVendingMachines(String pairingToken);
        void onUnknownBarcodeScanned(String content);
        void onQRCodeScanned(String content);
        void onBluyBuyNotAllowed();
        void onCameraFlashStateChanged(boolean isOn);
        void hideScannerFragment();
    }

    public static final String BLUCODE_UI_SDK_FRAGMENT_SCANNER_TAG = "bcfragmentscannertag";

    public DecoratedBarcodeView barcodeView;
    /**
     * Whether the torch is on, as the barcode view last reported it.
     */
    public boolean torchOn;

    public BCFragmentScannerCallback callback;
    public AppCompatImageButton manualButton;
    public AppCompatImageButton flashButton;
    public TextView cameraText;
    /**
     * Text of the last handled scan; a decode with the same text is dropped, so one code is routed
     * once even if it is decoded again.
     */
    public String lastResult;
    /**
     * Counts taps on the camera text, only in the staging environment, and is reset to zero when
     * the fifth tap opens the debug dialog.
     */
    public int tapCount = 0;

    public BCCard card;
    /**
     * True whenever newInstance received a BCCardImpl, even if its getBCCard returned null, so
     * hasCard and card != null can differ; it only decides whether the manual button is shown.
     */
    public boolean hasCard;

    /**
     * Created in onViewCreated; handleScanResult posts to it, so scans must not be routed before
     * the view exists.
     */
    public Handler handler;

    public BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Null texts and repeats of lastResult are ignored, and the new text is stored before
            // routing.
            if (result.getText() != null && !(result.getText().equals(lastResult))) {
                lastResult = result.getText();

                handleScanResult(BCFragmentScanner.this, result.getText());
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // do nothing
        }

    };

    /**
     * Text containing "/connect?" is a pairing link whose ssid query parameter becomes the pairing
     * token, with "manual" in any case or a missing parameter giving null; for example, content
     * ending in /connect?ssid=AB12 gives "AB12" and /connect?ssid=Manual gives null. Pairing goes
     * ahead with no card or with a BlueBuy card, and any other card posts
     * BlueBuyNotAllowedRunnable to the handler instead. All other text is reported to the
     * repository, with the card possibly null, and then to callback.onQRCodeScanned if a callback
     * is set.
     */
    public static void handleScanResult(BCFragmentScanner caller, String content) {
        if (content.contains("/connect?")) {
            if (caller.card == null || caller.card.isBlueBuy()) {
                Uri uri = Uri.parse(content);
                String pairingToken = uri.getQueryParameter("ssid");
                if("manual".equalsIgnoreCase(pairingToken)) {
                    pairingToken = null;
                }
                caller.callback.onSearchVendingMachines(pairingToken);
            } else {
                caller.handler.post(new BlueBuyNotAllowedRunnable(caller));
            }
        } else {

            BCUIIRepository.COMPANION.getInstance().notifyQrCodeScanned(caller.card);

            if (caller.callback != null) {
                caller.callback.onQRCodeScanned(content);
            }
        }
    }

    /**
     * Sets the callback and card directly as fields on the new fragment rather than through
     * arguments.
     */
    public static BCFragmentScanner newInstance(BCFragmentScannerCallback callback, BCCardImpl card) {
        BCFragmentScanner f = new BCFragmentScanner();
        f.callback = callback;
        if (card != null) {
            f.card = card.getBCCard();
        } else {
            f.card = null;
        }
        f.hasCard = (card != null);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privatra_sdk_ui_fragment_scanner, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (barcodeView != null) {

            // Reports the flash as off before the camera pauses, and only if the torch was last
            // reported on.
            if (callback != null && torchOn) {
                callback.onCameraFlashStateChanged(false);
            }

            barcodeView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handler = new Handler();

        barcodeView = (DecoratedBarcodeView) view.findViewById(R.id.fragment_scanner_camera_preview);
        // Clears the status text and hides the viewfinder overlay, so only the camera preview
        // shows.
        barcodeView.setStatusText("");
        barcodeView.getViewFinder().setVisibility(View.INVISIBLE);
        barcodeView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                torchOn = true;
            }

            @Override
            public void onTorchOff() {
                torchOn = false;
            }
        });

        manualButton = (AppCompatImageButton) view.findViewById(R.id.fragment_scanner_manual);
        manualButton.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.blue_code_blue), PorterDuff.Mode.SRC_ATOP);
        manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a scanned pairing link, the manual button needs a card that allows
                // BlueBuy; with no card it reports onBluyBuyNotAllowed.
                if (card != null && card.isBlueBuy()) {
                    cameraText.setVisibility(View.GONE);
                    callback.onSearchVendingMachines(null);
                } else {
                    callback.onBluyBuyNotAllowed();
                }
            }
        });

        flashButton = (AppCompatImageButton) view.findViewById(R.id.fragment_scanner_flash);
        flashButton.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.blue_code_blue), PorterDuff.Mode.SRC_ATOP);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (barcodeView != null) {

                    // Toggles from the last reported torch state and sets the icon to the opposite
                    // action, so the flash-off icon shows while the torch is being switched on.
                    if (torchOn) {
                        barcodeView.setTorchOff();
                        flashButton.setImageResource(R.drawable.privatra_sdk_ui_ic_flash);
                    } else {
                        barcodeView.setTorchOn();
                        flashButton.setImageResource(R.drawable.privatra_sdk_ui_ic_flash_off);
                    }

                    if (callback != null) {
                        // torchOn changes only through the torch listener, so the host receives
                        // whatever state the listener has reported at this point.
                        callback.onCameraFlashStateChanged(torchOn);
                    }

                }
            }
        });

        cameraText = (TextView) view.findViewById(R.id.fragment_scanner_camera_text);

        try {
            if (BCTokenManager.Instance.get().getEnvironment() == BCTokenManager.Environment.STAGING) {
                cameraText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tapCount++;

                        // The fifth tap resets the counter and opens a non-cancelable dialog whose
                        // OK button passes this fragment and the text field to
                        // ManualEntryClickListener, and whose cancel button does nothing.
                        if (tapCount >= 5) {
                            tapCount = 0;

                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setCancelable(false);

                            final View inputView = getLayoutInflater().inflate(R.layout.privatra_sdk_ui_dialog_input, null);
                            final EditText inputText = (EditText) inputView.findViewById(R.id.privatra_sdk_ui_dialog_input_text);

                            builder.setTitle("Debug QR-Code Scan:");
                            builder.setView(inputView)
                                    .setPositiveButton(R.string.privatra_sdk_ui_button_ok, new ManualEntryClickListener(BCFragmentScanner.this, inputText))
                                    .setNegativeButton(R.string.privatra_sdk_ui_permission_dialog_cancel, new NoOpClickListener());
                            builder.create().show();
                        }

                    }
                });
            }
        } catch (Exception e) {
            // environment not available, the debug entry stays disabled
        }

        // check if token is actually unlocked
        if (BCUtilTokenHandler.getInstance().isUnlocked()) {
            // Only reached with an unlocked token; otherwise no decode starts and the manual
            // button keeps its layout visibility. Without camera permission, starting the decode
            // is left to the permission listener.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else {
                // decodeSingle stops after one result, so each started session handles a single
                // code.
                barcodeView.decodeSingle(barcodeCallback);
                barcodeView.setStatusText("");
            }

            // The manual button is hidden when newInstance was given no card.
            if (!hasCard) {
                manualButton.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Formats the application name into the dialog title and the settings message, then registers
     * a listener that starts one decode on grant or asks the host to hide the scanner on refusal;
     * the same title is passed for both title arguments.
     */
    public void requestCameraPermission() {

        final String applicationName = getApplicationName(getContext());
        final String dialogTitle = String.format(getString(R.string.privatra_sdk_ui_permission_request_camera_title), applicationName);
        final String requestMessage = getString(R.string.privatra_sdk_ui_permission_request_camera_message);
        final String enableCameraMessage = String
                .format(getString(R.string.privatra_sdk_ui_permission_activate_camera_message), applicationName);

        PermissionRequester permissions = PermissionRequester.getInstance();
        PermissionResultListener listener = new PermissionResultListener() {
            @Override
            public void granted() {
                barcodeView.decodeSingle(barcodeCallback);
                barcodeView.setStatusText("");
            }

            @Override
            public void notGranted() {
                callback.hideScannerFragment();
            }
        };

        permissions.requestPermissions(
                this,
                new String[]{Manifest.permission.CAMERA},
                listener,
                dialogTitle,
                requestMessage,
                dialogTitle,
                enableCameraMessage);
    }

}

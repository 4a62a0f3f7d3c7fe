/*
 * Wraps a BCCard with its barcode state: the bitmap rendered from a code string, the barcode
 * object returned by the token handler, and flags for whether a barcode result arrived and whether
 * the expiry notice was shown. requestBarcode asks the token handler for the card's barcode,
 * renders any offline code returned at once and starts the expiry timer. When the network is up it
 * also marks the barcode as received after a timeout so waiting listeners are released. Barcode
 * changes go to the listener passed to requestBarcode.
 */
package at.privatra.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import at.privatra.sdk.core.network.BCNetworkUtil;
import at.privatra.sdk.token.BCBarcode;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardState;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import app.lzma.JsonUtil;

import java.util.TimerTask;

import app.ui.BarcodeExpiryTimer;

public class BCCardImpl {
    /**
     * Milliseconds to wait for an online barcode before giving up.
     */
    public static final int BARCODE_LOADING_TIMEOUT = 2000;
    public Bitmap barcodeBitmap;
    public BCBarcode barcode;
    @NonNull
    public BCCard card;
    /**
     * Set by a result, an error or the loading timeout; hasReceivedBarcode reads it.
     */
    public boolean barcodeReceived = false;
    public String offlineBarcode;
    public Context context;
    public boolean barcodeExpirationShown;
    public BarcodeExpiryTimer barcodeLoader;

    public BCCardImpl(@NonNull Context context, @NonNull BCCard card, BarcodeExpiryTimer.BarcodeExpiryListener listener) {
        this.card = card;
        this.context = context;
        // The expiry timer is keyed by this card's id and restarted whenever a barcode becomes
        // available.
        this.barcodeLoader = new BarcodeExpiryTimer(card.getId(),listener);
    }

    public final void renderBarcode(String code) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The height is half the screen width: 1080 px wide gives a 540 px high code.
        int height = (int) (width * 0.5F);
        try {
            //encode data into bitmatrix in CODE-128 format
            barcodeBitmap = JsonUtil.encodeQrBitmap(code, BarcodeFormat.CODE_128, width, height, context.getResources().getColor(R.color.blue_code_blue));
        } catch (WriterException e) {
            BCLog.e("BCCardImpl","Bitmap error ",e);
            // After an encoding failure getBarCodeBitmap returns null.
            barcodeBitmap = null;
        }
    }




    public BCBarcode getBCBarcode() {
        return barcode;
    }

    public BCCard getBCCard() {
        return card;
    }

    public Bitmap getBarCodeBitmap() {
        return barcodeBitmap;
    }

    public String getDisplayName() {
        return card.getDisplayName();
    }

    public String getId() {
        return card.getId();
    }

    public String getOfflineBCBarcode() {
        return offlineBarcode;
    }

    public String getLogoHeaderUrl() {
        return card.getLogoHeaderUrl();
    }

    public BCCardState getState() {
        return card.getState();
    }

    public Long getTimeStamp () {
        return card.getTimeStamp();
    }

    public boolean hasReceivedBarcode() {
        // Cards that are neither ACTIVE nor PREVIEW count as received, so they never hold back the
        // adapter's refresh.
        return card == null || (card.getState() != BCCardState.ACTIVE && card.getState() != BCCardState.PREVIEW) || barcodeReceived;
    }

    public void requestBarcode(final BarcodeChangeListener listener) {
        // The return value is the offline code, which may be null; the callback may run later.
        offlineBarcode = BCUtilTokenHandler.getInstance().requestBarcodeForCard(card.getReference(), new BCTokenManager.BCTokenResultCallback() {
            @Override
            public void onError(BCTokenException e) {
                // An error still counts as received, so the adapter's refresh is not blocked.
                barcodeReceived = true;
                barcodeLoader.start();
            }

            @Override
            public void onResult(Object o) {
                BCBarcode receivedBarcode = (BCBarcode) o;
                if (receivedBarcode != null) {
                    card.setMenuPortalUrl(receivedBarcode.getWebviewUrl());
                    // A result is applied when none was recorded yet or no offline code exists.
                    // For example, if the timeout fired first and there was no offline code, a
                    // late online result is still applied. The online long code is rendered only
                    // when the offline code is empty and no bitmap exists yet.
                    if (!barcodeReceived || offlineBarcode == null) {
                        //fall back to the online code when no barcode has been rendered yet
                        if (TextUtils.isEmpty(offlineBarcode) && barcodeBitmap == null) {
                            offlineBarcode = receivedBarcode.getOnlineLongCode();
                            renderBarcode(offlineBarcode);
                        }
                        barcodeReceived = true;
                        barcode = receivedBarcode;
                        if (listener != null) {
                            listener.onBarcodeChanged();
                        }
                        barcodeLoader.start();
                    }
                }
            }
        });

        // An offline code is rendered at once, before any online result arrives.
        if (offlineBarcode != null) {
            renderBarcode(offlineBarcode);
            barcodeLoader.start();
        }
        // The timeout is scheduled only while the network is connected.
        if (BCNetworkUtil.isNetworkConnected(context)) {
            // stop waiting for the barcode after the loading timeout
            BCUtilAdvancedTimer timer = new BCUtilAdvancedTimer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Marks the barcode as received only if nothing has arrived yet, and notifies
                    // the listener so the pager refresh can go ahead.
                    if (!barcodeReceived) {
                        barcodeReceived = true;
                        if (listener != null) {
                            listener.onBarcodeChanged();
                        }
                    }
                }
            }, BARCODE_LOADING_TIMEOUT);
        }
    }

    public boolean isBarcodeExpirationAlreadyShown() {
        return barcodeExpirationShown;
    }

    public void setBarcodeExpirationAlreadyShown() {
        barcodeExpirationShown = true;
    }

    public void updateCard(BCCardImpl newCard) {
        // Only the inner card changes; the bitmap, barcode, flags and expiry timer stay, and the
        // timer keeps the id it was created with.
        card = newCard.getBCCard();
    }

    public interface BarcodeChangeListener {
        void onBarcodeChanged();
    }
}

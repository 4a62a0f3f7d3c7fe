/*
 * Background task that sends a QR code and a token to the REST client, together with the current
 * JWT from the token state. handleBackground wraps the reply in a BCTokenQRCodeResponse.
 * handleResult passes that object to the caller's callback, and handleError logs the exception and
 * reports an internal error to the callback instead.
 */
package app.token;

import app.util.StringHelper;
import at.privatra.sdk.core.BCBackgroundTask;
import at.privatra.sdk.core.network.BCRestResponse;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTokenQRCodeResponse;

public class QrCodeTask extends BCBackgroundTask {

    private static final String TAG = "BCTokenManager";

    private final TokenManagerImpl tokenManager;
    /**
     * May be null, in which case results are dropped and errors are only logged.
     */
    private final BCTokenManager.BCTokenResultCallback callback;
    private final String qrCode;
    private final String token;

    public QrCodeTask(TokenManagerImpl tokenManager, String qrCode, String token, BCTokenManager.BCTokenResultCallback callback) {
        this.tokenManager = tokenManager;
        this.qrCode = qrCode;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public Object handleBackground(Object[] objects) throws Exception {
        // posts qr_code and token to the "qr_code" endpoint
        BCRestResponse qrcodeResponse = tokenManager.restClient.qrcode(tokenManager.tokenState.getJwtToken(), qrCode, token);

        // Builds the response object from the raw REST response. Any exception thrown here or by
        // the request leaves this method and is not caught in it.
        return new BCTokenQRCodeResponse(qrcodeResponse);
    }

    @Override
    public void handleError(Exception e) {
        BCLog.e(TAG, e.getMessage());
        if (callback != null) {
            // The exception itself is not passed on; the callback gets the report produced by
            // StringHelper.
            StringHelper.internalError(callback);
        }
    }

    @Override
    public void handleResult(Object o) {
        if (callback != null) {
            // The cast holds because handleBackground returns only this type.
            callback.onResult((BCTokenQRCodeResponse) o);
        }
    }
}

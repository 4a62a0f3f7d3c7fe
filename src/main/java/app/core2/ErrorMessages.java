/*
 * Turns throwables into user-facing messages and error dialogs. Backend failures arrive as
 * ApiException, whose result carries a code and a message; getErrorMessage and showErrorDialog
 * prefer that message when it is not blank. Any other exception falls back to
 * getGenericErrorMessage, which maps network failures to a timeout text. showErrorDialog finds
 * dialogs by tag, so at most one per tag is created. A backend dialog's positive button goes
 * through onErrorDialogClicked, which may restart at the splash screen.
 */
package app.core2;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.model.Result;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import api.ApiException;

import text.StringUtils;

import org.apache.http.conn.ConnectTimeoutException;

import app.screens.MessageDialogFragment;

import app.di.AppContainer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorMessages {
    public static final Logger LOG = LoggerFactory.getLogger(ErrorMessages.class);

    public static ApiException asBackendException(Throwable throwable) {
        // Matches ApiException and its subclasses; any other throwable yields null.
        if (throwable == null || !ApiException.class.isAssignableFrom(throwable.getClass())) {
            return null;
        }
        return ApiException.class.cast(throwable);
    }

    /**
     * throwable must be non-null because its class is read first. For an ApiException the backend
     * message is returned unless StringUtils.trimToNull gives null for it; in that case the
     * generic unknown-error text is used.
     */
    public static String getErrorMessage(Context context, Throwable throwable) {
        if (ApiException.class.isAssignableFrom(throwable.getClass())) {
            ApiException asBackendException = asBackendException(throwable);
            String errorDescription = asBackendException.result.getMessage();
            return StringUtils.trimToNull(errorDescription) != null ? asBackendException.result.getMessage() : context.getString(R.string.alert_generic_unknown_error);
        }
        return getGenericErrorMessage(context, throwable);
    }

    /**
     * A null throwable gives the unknown-error text. Connection timeouts and connectivity failures
     * (unknown host, socket, SSL, network error) all produce the same response-timeout text;
     * anything else gives the unknown-error text.
     */
    public static String getGenericErrorMessage(@NonNull Context context, Throwable throwable) {
        if (throwable == null) {
            return context.getString(R.string.alert_generic_unknown_error);
        }
        // Type checks: subclasses of these exceptions match as well.
        if (ConnectTimeoutException.class.isAssignableFrom(throwable.getClass()) || SocketTimeoutException.class.isAssignableFrom(throwable.getClass())) {
            return context.getString(R.string.alert_response_timeout);
        }
        if (NetworkErrorException.class.isAssignableFrom(throwable.getClass()) || UnknownHostException.class.isAssignableFrom(throwable.getClass()) || SocketException.class.isAssignableFrom(throwable.getClass()) || SSLException.class.isAssignableFrom(throwable.getClass())) {
            return context.getString(R.string.alert_response_timeout);
        }
        return context.getString(R.string.alert_generic_unknown_error);
    }

    /**
     * Acts only on the positive button, where which is -1, the value of
     * DialogInterface.BUTTON_POSITIVE. For the fatal, session-expired, update-required and host
     * codes it starts SplashActivity with flag 67108864, which is Intent.FLAG_ACTIVITY_CLEAR_TOP,
     * so activities above an existing splash instance are closed. For any other code it does
     * nothing.
     */
    public static void onErrorDialogClicked(Context context, BackendErrorCode backendErrorCode, DialogInterface dialogInterface, int which) {
        if (which == -1) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(67108864);
            boolean equals = BackendErrorCode.CODE_FATAL.equals(backendErrorCode);
            if (equals || BackendErrorCode.CODE_E_SESSION_EXPIRED.equals(backendErrorCode) || BackendErrorCode.CODE_E_UPDATE_REQUIRED.equals(backendErrorCode) || BackendErrorCode.CODE_ERROR_HOST.equals(backendErrorCode)) {
                // For a host error the session is reset before the app restarts.
                if (BackendErrorCode.CODE_ERROR_HOST.equals(backendErrorCode)) {
                    AppContainer.component.getBankingDataRepository().resetSession();
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns true when a dialog was shown or an open one reused. Returns false when the throwable
     * is not an Exception or when the backend code asks for no popup. Needs a non-null fragment
     * manager and context.
     */
    public static boolean showErrorDialog(@NonNull Throwable throwable, FragmentManager fragmentManager, Context context) {
        if (Exception.class.isAssignableFrom(throwable.getClass())) {
            boolean isAssignableFrom = ApiException.class.isAssignableFrom(throwable.getClass());
            if (isAssignableFrom) {
                ApiException apiException = ApiException.class.cast(throwable);
                Result result = apiException.result;
                // The result code picks the BackendErrorCode used both for the no-popup check and
                // later by the click handler.
                BackendErrorCode byStatusCode = BackendErrorCode.getByStatusCode(result.getCode());
                if (BackendErrorCode.IMPEDE_NO_POPUP.equals(byStatusCode)) {
                    String errorDescription = apiException.result.getMessage();
                    if (StringUtils.trimToNull(errorDescription) != null) {
                        errorDescription = apiException.result.getMessage();
                    } else {
                        errorDescription = context.getString(R.string.alert_generic_unknown_error);
                    }
                    // Duration 1 is Toast.LENGTH_LONG; returning false tells the caller that no
                    // dialog was shown.
                    Toast.makeText(context, errorDescription, 1).show();
                    return false;
                } else {
                    // A backend dialog that is already open is reused: only its click listener is
                    // replaced, so the latest error code decides what OK does, while its text
                    // stays from the first error.
                    MessageDialogFragment messageDialogFragment = (MessageDialogFragment) fragmentManager.findFragmentByTag("throwable_dialog");
                    if (messageDialogFragment == null) {
                        MessageDialogFragment newInstance = MessageDialogFragment.newInstance(null, result.getMessage(), context.getString(R.string.alert_button_ok));
                        // Not cancelable, so back presses and outside taps do not dismiss it.
                        newInstance.setCancelable(false);
                        newInstance.clickListener = (dialog, which) -> onErrorDialogClicked(context, byStatusCode, dialog, which);
                        newInstance.show(fragmentManager, "throwable_dialog");
                    } else {
                        messageDialogFragment.clickListener = (dialog, which) -> onErrorDialogClicked(context, byStatusCode, dialog, which);
                    }
                    return true;
                }
            } else {
                Exception exception = Exception.class.cast(throwable);
                // Other exceptions show a generic dialog only if none with this tag exists; no
                // click listener is attached, so onErrorDialogClicked is not involved.
                if (((MessageDialogFragment) fragmentManager.findFragmentByTag("exception_dialog")) == null) {
                    DialogFragment errorDialog = MessageDialogFragment.newInstance(null, getGenericErrorMessage(context, exception), context.getString(R.string.alert_button_ok));
                    errorDialog.setCancelable(false);
                    errorDialog.show(fragmentManager, "exception_dialog");
                }
            }
            return true;
        }
        return false;
    }
}

/*
 * Tracks one mCommerce session. An initWithIntentData overload stores the request data and marks
 * the session active. Each finishWith method then closes the calling activity and opens the
 * caller's callback URI for that outcome, when one is set and some activity can handle it. It
 * finally clears the session. getRequestType tells payment from barcode requests by whether the
 * data carries a code. The finish methods read data without a null check, so an init call must
 * precede each of them.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.StringHelper;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.ui.BCMCommerceIntentData;
import at.privatra.sdk.ui.BCMCommerceManager;

public class MCommerceManagerImpl implements BCMCommerceManager {
    private static String TAG = "MCommerceManager";
    public static MCommerceManagerImpl instance;
    public BCMCommerceIntentData data;
    public boolean active = false;

    /**
     * True when the package manager finds an activity for the intent. startActivity is attempted
     * only then; otherwise a long toast names the URI.
     */
    public final boolean canResolve(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    @Override
    public void finishMCommerceSession() {
        this.active = false;
        this.data = null;
    }

    @Override
    public void finishWithCancel(Activity activity) {
        if (data.getXCancel() != null) {
            Uri xCancel = Uri.parse(StringHelper.stringToBuilder("").append(data.getXCancel()).toString());
            BCLog.d(TAG, StringHelper.stringToBuilder("XCancel: ").append(xCancel.toString()).toString());

            Intent intent = new Intent(Intent.ACTION_VIEW, xCancel);
            // Only the cancel path sets FLAG_ACTIVITY_CLEAR_TOP; the error and success intents
            // carry no flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (canResolve(activity.getBaseContext(), intent)) {
                // The activity is finished in every branch. With a handler, finish comes first and
                // the callback activity is started from the finishing activity.
                activity.finish();
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, StringHelper.stringToBuilder("No activity found for XCancel URL intend: ").append(xCancel.toString()).toString(), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        } else {
            activity.finish();
        }

        // Clearing last sets active to false and data to null, so getRequestType then returns
        // null.
        finishMCommerceSession();
    }

    @Override
    public void finishWithError(Activity activity, BCTokenException bcTokenException) {
        if (data.getXError() != null) {
            StringBuilder xError = new StringBuilder(data.getXError());
            if (bcTokenException != null && bcTokenException.getMessage() != null) {
                xError.append("?errorCode=");
                xError.append(bcTokenException.getMessage());
            }

            Uri xErrorUri = Uri.parse(StringHelper.stringToBuilder("").append(xError.toString()).toString());
            BCLog.d(TAG, StringHelper.stringToBuilder("XError: ").append(xErrorUri.toString()).toString());

            Intent intent = new Intent(Intent.ACTION_VIEW, xErrorUri);

            if (canResolve(activity.getBaseContext(), intent)) {
                activity.finish();
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, StringHelper.stringToBuilder("No activity found for XError URL intend: ").append(xErrorUri.toString()).toString(), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        } else {
            activity.finish();
        }

        finishMCommerceSession();
    }

    @Override
    public void finishWithSuccess(Activity activity, String token, String barcode) {
        if (data.getXSuccess() != null) {
            StringBuilder xSuccess = new StringBuilder(data.getXSuccess());
            if (!TextUtils.isEmpty(token)) {
                xSuccess.append("?");
                xSuccess.append("token=");
                xSuccess.append(token);
            }
            if (!TextUtils.isEmpty(barcode)) {
                xSuccess.append(TextUtils.isEmpty(token) ? "?" : "&");
                xSuccess.append("barcode=");
                xSuccess.append(barcode);
            }

            Uri xSuccessUri = Uri.parse(StringHelper.stringToBuilder("").append(xSuccess.toString()).toString());
            // the full URI carries the payment token, so only the callback base is logged
            BCLog.d(TAG, StringHelper.stringToBuilder("XSuccess: ").append(data.getXSuccess()).toString());

            Intent intent = new Intent(Intent.ACTION_VIEW, xSuccessUri);

            if (canResolve(activity.getBaseContext(), intent)) {
                activity.finish();
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, StringHelper.stringToBuilder("No activity found for XSuccess URL intend: ").append(xSuccessUri.toString()).toString(), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        } else {
            activity.finish();
        }

        finishMCommerceSession();
    }

    @Override
    public BCMCommerceIntentData getData() {
        return data;
    }

    @Override
    public BCMCommerceManager.RequestType getRequestType() {
        // A non-empty code means a payment request and a null or empty code a barcode request. No
        // data, before init or after a finish, gives null.
        if (data != null) {
            if (this.data.getCode() != null && this.data.getCode().length() > 0) {
                return RequestType.PAYMENT_REQUEST;
            } else {
                return RequestType.BARCODE_REQUEST;
            }
        } else {
            return null;
        }
    }

    @Override
    public void initWithIntentData(Uri data) {
        // Both overloads mark the session active and replace any earlier data; this one builds the
        // data from the Uri.
        this.active = true;
        this.data = new BCMCommerceIntentData(data);
        BCLog.d(TAG, StringHelper.stringToBuilder("IntentData: ").append(this.data.toString()).toString());
    }

    @Override
    public void initWithIntentData(BCMCommerceIntentData data) {
        this.active = true;
        this.data = data;
        BCLog.d(TAG, StringHelper.stringToBuilder("IntentData: ").append(this.data.toString()).toString());
    }

    /**
     * Reflects only the active flag, which init sets and finishMCommerceSession clears.
     */
    @Override
    public boolean isMCommerceSession() {
        return this.active;
    }
}

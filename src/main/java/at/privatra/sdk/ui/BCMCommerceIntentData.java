/*
 * Reads an mcommerce request URI's query parameters into string fields once, in the constructor,
 * and exposes them through getters, with only the price converted.
 */
package at.privatra.sdk.ui;

import android.net.Uri;

import java.io.Serializable;

/**
 * Data class encapsulating mcommerce order information.
 */
public class BCMCommerceIntentData implements Serializable {

    public String merchant;
    public String displayName;
    public String mcomToken;
    public String code;
    public String price;
    public String currency;
    public String xSuccess;
    public String xError;
    public String xCancel;

    /**
     * Each field is null when its parameter is absent; x-success, x-error and x-cancel map to
     * xSuccess, xError and xCancel.
     */
    public BCMCommerceIntentData(Uri uri) {
        code = uri.getQueryParameter("code");
        mcomToken = uri.getQueryParameter("mcomToken");
        merchant = uri.getQueryParameter("merchant");
        displayName = uri.getQueryParameter("displayName");
        price = uri.getQueryParameter("price");
        currency = uri.getQueryParameter("currency");
        xSuccess = uri.getQueryParameter("x-success");
        xError = uri.getQueryParameter("x-error");
        xCancel = uri.getQueryParameter("x-cancel");
    }

    public String getMerchant() {
        return merchant;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns 0 when price is null or not a whole number; for example, "150" gives 150, while
     * "1.50" or a missing price gives 0.
     */
    public int getPrice() {
        try {
            return Integer.parseInt(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getCurrencyCode() {
        return currency;
    }

    public String getXSuccess() {
        return xSuccess;
    }

    public String getXError() {
        return xError;
    }

    public String getXCancel() {
        return xCancel;
    }

    public String getMcomToken() {
        return mcomToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        // Fields are joined with " :: " in the order the constructor reads them, and absent ones
        // appear as "null".
        return code + " :: " + mcomToken + " :: " + merchant + " :: " + displayName + " :: " + price + " :: " + currency + " :: " + xSuccess + " :: " + xError + " :: " + xCancel;
    }
}

/*
 * Parses mCommerce settings from a JSON string into public fields and keeps the enabled flag given
 * alongside it.
 */
package app.ui;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MCommerceParams implements Serializable {
    public boolean enabled;
    public String ecomId;
    public String xSuccess;
    public String xError;
    public String xCancel;

    public MCommerceParams(final String params, final boolean enabled) throws JSONException {
        this.enabled = enabled;

        // getString throws JSONException when any of the four keys is missing, so a partial object
        // fails construction.
        JSONObject jsonObject = new JSONObject(params);
        this.ecomId = jsonObject.getString("ecom_id");
        this.xSuccess = jsonObject.getString("x-success");
        this.xError = jsonObject.getString("x-error");
        this.xCancel = jsonObject.getString("x-cancel");
    }

    @Override
    public String toString() {
        return ecomId + " :: " + xSuccess + " :: " + xError + " :: " + xCancel;
    }
}

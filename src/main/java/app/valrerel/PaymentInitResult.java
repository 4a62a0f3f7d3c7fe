package app.valrerel;

import org.json.JSONException;
import org.json.JSONObject;

import vending.RestResponse;

/**
 * The answer to a product the user chose at the machine itself: the session, what is sold and its
 * price (minor units) and currency.
 */
public class PaymentInitResult extends RestResponse {
    public String sessionId;
    public String productName;
    public String productCode;
    public int amount;
    public String currency;

    public PaymentInitResult(JSONObject json) throws JSONException {
        super(json);
        // The fields are named differently from the JSON keys: productName is read from "merchant"
        // and productCode from "token".
        sessionId = !json.isNull("session_uuid") ? json.getString("session_uuid") : null;
        productName = !json.isNull("merchant") ? json.getString("merchant") : null;
        productCode = !json.isNull("token") ? json.getString("token") : null;
        // An absent or null amount becomes 0, so a zero price cannot be told apart from a missing
        // one.
        amount = !json.isNull("amount") ? json.getInt("amount") : 0;
        currency = !json.isNull("currency") ? json.getString("currency") : null;
    }
}

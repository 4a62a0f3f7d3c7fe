/*
 * Extracts one optional token from a REST answer. Parsing happens in the constructor, so a body
 * that is not a JSON object raises JSONException there.
 */
package at.privatra.sdk.token;

import at.privatra.sdk.core.network.BCRestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of "wallet/loyalty_claim": the token the loyalty claim is made with.
 */
public class BCTokenDtoLoyaltyClaimToken {

    private String loyaltyClaimToken;

    public BCTokenDtoLoyaltyClaimToken(BCRestResponse response) throws JSONException {
        // Without a body the token stays null. It also stays null when isNull finds the key absent
        // or set to JSON null.
        if (response.getResponseBody() != null) {
            JSONObject json = new JSONObject(response.getResponseBody());
            if (!json.isNull("token")) {
                loyaltyClaimToken = json.getString("token");
            }
        }
    }

    public String getLoyaltyClaimToken() {
        return loyaltyClaimToken;
    }
}

/*
 * Reads the token out of a REST answer's JSON body. A null body leaves the token null, and
 * malformed JSON throws JSONException out of the constructor.
 */
package at.privatra.sdk.token;

import at.privatra.sdk.core.network.BCRestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of "card-requests": the token that opens the card request.
 */
public class BCTokenDtoCardRequestToken {

    private String cardRequestToken;

    public BCTokenDtoCardRequestToken(BCRestResponse response) throws JSONException {
        if (response.getResponseBody() != null) {
            JSONObject json = new JSONObject(response.getResponseBody());
            // isNull is true for an absent key and for JSON null, so both leave the token null
            // instead of throwing.
            if (!json.isNull("token")) {
                cardRequestToken = json.getString("token");
            }
        }
    }

    public String getCardRequestToken() {
        return cardRequestToken;
    }
}

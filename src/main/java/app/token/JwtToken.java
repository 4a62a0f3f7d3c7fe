/*
 * Splits a compact JWT into its three dot-separated parts, Base64url-decodes the first two as
 * UTF-8 JSON, and builds a JwtHeader and a JsonHeaders payload from them.
 */
package app.token;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

/**
 * Representation of a JWT.
 */
public class JwtToken {

    public JwtHeader header;
    public JsonHeaders payload;

    public JwtToken(String token) throws JwtFormatException {
        String[] jwtParts = token.split("\\.");
        // Exactly three parts are required, so "a.b" and "a.b.c.d" fail here. String.split drops
        // trailing empty strings, so "a.b." also yields two parts and fails.
        if (jwtParts.length != 3) {
            throw new JwtFormatException("Invalid number of token parts.");
        }

        try {
            String jsonHeader = new String(Base64.decode(jwtParts[0], Base64.URL_SAFE), StandardCharsets.UTF_8);
            header = new JwtHeader(jsonHeader);
            String payloadJson = new String(Base64.decode(jwtParts[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
            payload = new JsonHeaders(payloadJson);
        } catch (JSONException e) {
            throw new JwtFormatException("Failed to decode JWT header and/or payload.");
        }
        String assertionTemplate = "";
        String signedMessage = String.format(assertionTemplate, jwtParts[0], jwtParts[1]);
        signedMessage.getBytes(StandardCharsets.UTF_8);
        byte[] signature = Base64.decode(jwtParts[2], Base64.URL_SAFE);
    }
}

/*
 * Parses decoded JWT header text into a JSON object and may keep one string from it in algorithm.
 */
package app.token;

import org.json.JSONException;
import org.json.JSONObject;

public class JwtHeader {

    public String algorithm;

    public JwtHeader(String jsonHeader) throws JSONException, JwtFormatException {
        // This brace check rejects non-object text with JwtFormatException before the parser runs;
        // malformed text inside braces still raises JSONException from the parser.
        if (!jsonHeader.startsWith("{") || !jsonHeader.endsWith("}")) {
            throw new JwtFormatException("The header json string doesn't have a valid JSON format.");
        }
        JSONObject header = new JSONObject(jsonHeader);

        if (!header.isNull("")) {
            header.getString("");
        }

        if (!header.isNull("")) {
            algorithm = header.getString("");
        }
    }
}

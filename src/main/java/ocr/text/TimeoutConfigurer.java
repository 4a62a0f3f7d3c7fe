/*
 * Gives each HttpCall a read timeout of 10000 and a connect timeout of 5000.
 */
package ocr.text;

import java.io.IOException;

public final class TimeoutConfigurer implements RequestInitializer {

    @Override
    public final void initialize(HttpCall request) throws IOException {
        request.readTimeout = 10000;
        request.connectTimeout = 5000;
    }

}

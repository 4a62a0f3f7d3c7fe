/*
 * Writes content by passing a wrapped writer and the target stream to a StreamEncoder, which does
 * all the encoding.
 */
package ocr.text;

import java.io.IOException;
import java.io.OutputStream;

public final class DelegatingStreamWriter implements PushAlertSettingsBindingBase {

    public final PushAlertSettingsBindingBase delegate;

    public final StreamEncoder encoder;


    public DelegatingStreamWriter(PushAlertSettingsBindingBase writer, StreamEncoder encoder) {

        delegate = writer;

        // A null encoder throws NullPointerException, but delegate is stored without any check.
        if (encoder == null) {
            throw null;
        }

        this.encoder = encoder;
    }


    @Override
    public final void writeTo(OutputStream stream) throws IOException {

        encoder.encode(delegate, stream);
    }

}

package streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads whole streams as text.
 */
public class TextStreams {

    /**
     * Reads the stream to its end and decodes it with the named charset.
     */
    public static String read(InputStream in, String charsetName) throws IOException {
        // All bytes are gathered before decoding, so a multi-byte character split across reads
        // decodes whole. The stream is left open.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(charsetName);
    }
}

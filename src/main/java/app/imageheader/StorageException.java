package app.imageheader;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the orientation from a marked stream and resets it afterwards, so the next parser starts
 * at the beginning again.
 */
public class StorageException implements EncryptedStore {

    public final InputStream stream;
    public final ArrayPool pool;

    public StorageException(InputStream stream, ArrayPool pool) {
        this.stream = stream;
        this.pool = pool;
    }

    @Override
    public int getOrientation(ImageHeaderParser parser) throws IOException {
        try {
            // The pool lends the parser its byte buffers.
            return parser.getOrientation(stream, pool);
        } finally {
            // This runs even when the parser throws. The stream must have been marked beforehand,
            // or reset throws an IOException that replaces the parser's outcome.
            stream.reset();
        }
    }
}

package app.imageheader;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the image type from a marked stream and resets it afterwards, so the next parser starts
 * at the beginning again.
 */
public class StreamTypeReader implements StoredCard {

    public final InputStream stream;

    public StreamTypeReader(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(stream);
        } finally {
            // This rewinds to the mark even after a failed read. Without a mark, reset throws an
            // IOException that hides the parser's outcome.
            stream.reset();
        }
    }
}

package app.imageheader;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Asks one header parser for the image type of a source it holds.
 */
public interface StoredCard {

    /**
     * This may be called once per parser on the same source, which must then start from its
     * beginning each time.
     */
    ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
}

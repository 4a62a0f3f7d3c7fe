package app.imageheader;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Asks one header parser for the orientation of a source it holds; -1 when unknown.
 */
public interface EncryptedStore {

    /**
     * Several parsers may be asked in turn. An IOException from reading passes through to the
     * caller.
     */
    int getOrientation(ImageHeaderParser parser) throws IOException;
}

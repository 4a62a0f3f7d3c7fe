/*
 * Glide ResourceDecoder from File to File. handles accepts every input, and decode ignores width,
 * height and options and simply wraps the file in a FileResource.
 */
package fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

/**
 * Decodes a {@link File} into a resource that wraps the file itself.
 */
public class FileModelLoader implements ResourceDecoder<File, File> {

    public FileModelLoader() {
    }

    @Override
    public boolean handles(@NonNull File fileName, @NonNull Options options) throws IOException {
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) throws IOException {
        return new FileResource(model);
    }

}

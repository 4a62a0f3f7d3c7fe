package fileloader;

import androidx.annotation.NonNull;

import e3.o_2;
import e3.q_2;

import h3.w_2;

import java.io.File;
import java.io.IOException;

/**
 * Decodes a {@link File} into a resource that wraps the file itself.
 */
public class FileModelLoader implements q_2<File, File> {

    /**
     * Accepts every file and returns it unchanged, without reading it.
     */
    public FileModelLoader() {
    }

    @Override
    public boolean a(@NonNull File fileName, @NonNull o_2 options) throws IOException {
        return true;
    }

    /**
     * Width, height and options are ignored.
     */
    @Override
    public w_2<File> b(@NonNull File model, int width, int height, @NonNull o_2 options) throws IOException {
        return new FileResource(model);
    }

}

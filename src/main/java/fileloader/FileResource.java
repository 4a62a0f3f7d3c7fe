/*
 * Holds a non-null File for Glide. getSize reports 1 and recycle does nothing, so releasing the
 * resource leaves the file untouched.
 */
package fileloader;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import com.bumptech.glide.util.Preconditions;

/**
 * A {@link w_2} wrapping a {@link File}.
 */
public class FileResource implements Resource<File> {

    public final File file;

    public FileResource(File file) {
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class<File> getResourceClass() {
        // Returns the runtime class of this file instance, which is a subclass's class if one was
        // passed.
        return (Class<File>) file.getClass();
    }

    @Override
    public final File get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

}

package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple data class that implements {@link w_2} directly by returning
 * the provided byte array as the resource.
 */
public class ByteArrayResource implements Resource<byte[]> {
    /**
     * The array is kept as given, so changes the caller makes later show through this resource.
     */
    public final byte[] bytes;

    public ByteArrayResource(@NonNull byte[] bytes) {
        Preconditions.checkNotNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        // Size is the array length in bytes.
        return bytes.length;
    }

    /**
     * Nothing to free; the array is left for the garbage collector.
     */
    @Override
    public void recycle() {
    }
}

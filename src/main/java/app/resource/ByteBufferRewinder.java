/*
 * Lets Glide read the same ByteBuffer again from the start by resetting its position; the nested
 * factory wraps each incoming buffer in a rewinder.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public ByteBuffer rewindAndGet() throws IOException {
    // Only the position is reset; limit and mark stay as they were, and the same buffer object is
    // returned each time.
    buffer.position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
    @NonNull
    @Override
    public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}

package app.resource;

import androidx.annotation.NonNull;

import f3.e_2;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Rewinds a shared ByteBuffer to position 0 on every b() so each read starts at the beginning.
 */
public class ByteBufferRewinder implements e_2 {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Object b() throws IOException {
    buffer.position(0);
    return buffer;
  }

  /**
   * Nothing to release because the buffer is owned by whoever supplied it.
   */
  @Override
  public void a() {
    // Do nothing.
  }

  /**
   * Creates rewinders for ByteBuffer data, casting without checking the type.
   */
  public static class ByteBufferRewinderFactory implements e_2.a_2 {
    @NonNull
    @Override
    public e_2 a(Object data) {
      return new ByteBufferRewinder((ByteBuffer) data);
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}

package ocr.text;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Buffered stream whose close() only flushes and leaves the target open. */
public final class NonClosingBufferedOutputStream extends BufferedOutputStream {

  public NonClosingBufferedOutputStream(OutputStream out) {
    super(out);
  }

  @Override
  public final void close() throws IOException {
    flush();
  }
}

/*
 * Writes a message gzip-compressed into a caller's stream and reports the scheme name gzip.
 */
package ocr.text;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/** Uses Gzip compression. */
public final class GzipCompressor implements Compressor {

  @Override
  public final void compress(PushAlertSettingsBindingBase msg, OutputStream sink)
      throws IOException {
    NonClosingBufferedOutputStream out = new NonClosingBufferedOutputStream(sink);
    GZIPOutputStream gzipOut = new GZIPOutputStream(out);
    msg.writeTo(gzipOut);
    // The wrapper's close only flushes, so closing the gzip stream finishes its output without
    // closing sink.
    gzipOut.close();
  }

  @Override
  public final String getName() {
    return "gzip";
  }
}

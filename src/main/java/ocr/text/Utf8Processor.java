/*
 * Abstract Latin-1 and UTF-8 encoders over a byte buffer, position and size, each returning an
 * int.
 */
package ocr.text;

public abstract class Utf8Processor {
  public abstract int encodeLatin1(int bytesWritten, byte[] scratchBuffer, int pos, int sz);

  public abstract int encodeUtf8(CharSequence s, byte[] scratchBuffer, int pos, int sz);
}

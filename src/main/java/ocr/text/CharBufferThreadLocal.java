package ocr.text;

/** Per-thread scratch buffer of 1024 chars. */
public final class CharBufferThreadLocal extends ThreadLocal<char[]> {
  @Override
  public final char[] initialValue() {
    return new char[1024];
  }
}

/*
 * Walks a sink's bytes by index, from 0 up to the size read at construction.
 */
package app.analytics;

import java.util.NoSuchElementException;

public final class SinkByteIterator extends ByteIterator {

  public final UnsupportedSink sink;
  public int position = 0;
  public final int size;

  public SinkByteIterator(UnsupportedSink sink) {
    this.sink = sink;
    this.size = sink.size();
  }

  @Override
  public final boolean hasNext() {
    return this.position < this.size;
  }

  @Override
  public final byte next() {
    int position = this.position;
    // Past the end this throws NoSuchElementException; for a size of 3, the fourth call fails.
    if (position >= this.size) throw new NoSuchElementException();
    this.position = position + 1;
    return sink.byteAt(position);
  }

}

/*
 * Rejects an unpaired surrogate, building its message from the given index and length.
 */
package app.analytics;

import app.util.StringHelper;

public final class UnpairedSurrogateException extends IllegalArgumentException {

  public UnpairedSurrogateException(int index, int length) {
    super(StringHelper.도형(54, "Unpaired surrogate at index ", index, "", length));
  }
}

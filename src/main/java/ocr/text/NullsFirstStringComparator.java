/*
 * Orders strings naturally, placing null before any non-null value and treating two nulls as
 * equal.
 */
package ocr.text;

import com.google.android.gms.common.internal.Objects;

import java.util.Comparator;

/** Comparator that sorts nulls first. */
public final class NullsFirstStringComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    String left = (String) first;
    String right = (String) second;
    // Objects.equal covers the both-null case, so the checks below see at most one null; for
    // example, (null, "a") gives -1.
    if (Objects.equal(left, right)) {
      return 0;
    }
    if (left == null) {
      return -1;
    }
    if (right == null) {
      return 1;
    }
    return left.compareTo(right);
  }
}

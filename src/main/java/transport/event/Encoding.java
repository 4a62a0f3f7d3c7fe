/*
 * Value type naming a payload encoding. Two encodings are equal when their names match exactly.
 */
package transport.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StringHelper;

public final class Encoding {

  public final String name;

  public Encoding(@NonNull String name) {
    if (name == null) {
      // A null name is rejected at construction, so equals and hashCode can use the name without
      // checking it.
      throw new NullPointerException("name" + " is null");
    }
    this.name = name;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }
    return name.equals(((Encoding) o).name);
  }

  @Override
  public int hashCode() {
    // Xors the name's hash with a constant; equal names still give equal hashes, as equals needs.
    return name.hashCode() ^ 0xf4243;
  }

  @Override
  @NonNull
  public String toString() {
    // Produces text such as Encoding{name="json"}.
    return StringHelper.appendToString(StringHelper.newBuilder("Encoding{name=\""), name, "\"}");
  }
}

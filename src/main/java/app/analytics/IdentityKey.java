/*
 * Key that matches only the same object reference paired with the same number.
 */
package app.analytics;

/**
 * A key that uses an object's identity for equality.
 */
public final class IdentityKey {
  public final Object value;

  public final int number;

  public IdentityKey(Object value, int number) {
    this.value = value;
    this.number = number;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof IdentityKey)) {
      return false;
    }
    IdentityKey that = (IdentityKey) obj;
    return value == that.value && number == that.number;
  }

  @Override
  public final int hashCode() {
    // 0xFFFF is 65535, so identity hash 2 with number 3 gives 131073; overflow wraps as int
    // arithmetic.
    return System.identityHashCode(value) * 0xFFFF + number;
  }
}

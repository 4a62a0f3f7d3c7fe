/*
 * Protobuf lite enum for value kinds, each carrying a fixed number from 0 to 4 that getNumber
 * returns.
 */
package app.analytics;

import com.google.protobuf.Internal;

public enum Kind implements Internal.EnumLite {
  UNKNOWN(0),
  STRING(1),
  NUMBER(2),
  BOOLEAN(3),
  STATEMENT(4);

  public final int value;

  private Kind(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  @Override
  public final String toString() {
    // Debug text such as "number=2 name=NUMBER", prefixed by the class name and identity hash.
    return "<" + Kind.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this))
        + " number=" + value
        + " name=" + name()
        + ">";
  }
}

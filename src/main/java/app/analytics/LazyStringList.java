/*
 * List that also exposes raw stored elements, byte-string appends and read-only views.
 */
package app.analytics;

import com.google.protobuf.ByteString;

import java.util.List;

public interface LazyStringList extends List {

  Object getRaw(int index);

  void addByteString(ByteString value);

  List<?> asUnmodifiableList();

  LazyStringList getUnmodifiableView();
}

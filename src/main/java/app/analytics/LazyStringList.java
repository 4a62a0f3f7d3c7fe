package app.analytics;

import java.util.List;

public interface LazyStringList extends List {

  Object getRaw(int index);

  void addByteString(UnsupportedSink value);

  List<?> asUnmodifiableList();

  LazyStringList mutableCopy();
}

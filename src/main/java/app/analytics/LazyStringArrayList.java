/*
 * String list whose elements may be stored as String, UnsupportedSink or byte[] and are decoded on
 * read. get converts the stored form to a String and writes that String back only when the bytes
 * are valid UTF-8, so later reads skip decoding. Every mutator calls ensureMutable first, and
 * structural changes bump modCount; EMPTY is made immutable in the static initializer.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractProtoList
        implements RandomAccess, LazyStringList {

  public static final LazyStringArrayList EMPTY = new LazyStringArrayList(10);

  static {
    EMPTY.isMutable = false;
  }

  public final List<Object> list;

  public LazyStringArrayList() {
    this(10);
  }

  public LazyStringArrayList(int capacity) {
    super();
    this.list = new ArrayList<>(capacity);
  }

  public LazyStringArrayList(ArrayList<Object> list) {
    this.list = list;
  }

  @Override
  public boolean addAll(Collection collection) {
    // Appends by inserting at size(), reusing the indexed addAll and its mutability check.
    return addAll(size(), collection);
  }

  /**
   * Strings pass through, UnsupportedSink values decode with Internal.charset, and anything else
   * is cast to byte[].
   */
  public static String toStringUtf8(Object o) {
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof UnsupportedSink) {
      UnsupportedSink bs = (UnsupportedSink) o;
      return bs.toStringWith(Internal.charset);
    } else {
      return Internal.bytesToString((byte[]) o);
    }
  }

  @Override
  public void add(int index, Object element) {
    // Only String elements are accepted; any other type fails this cast before the list changes.
    String newString = (String) element;
    ensureMutable();
    list.add(index, newString);
    modCount++;
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    Object quoted = list.remove(index);
    modCount++;
    // Returns the removed element decoded to a String, whatever form it was stored in.
    return toStringUtf8(quoted);
  }

  @Override
  public Object set(int index, Object value) {
    String newString = (String) value;
    ensureMutable();
    Object quoted = list.set(index, newString);
    return toStringUtf8(quoted);
  }

  @Override
  public void addByteString(UnsupportedSink value) {
    ensureMutable();
    list.add(value);
    modCount++;
  }

  @Override
  public boolean addAll(int index, Collection c) {
    ensureMutable();

    // When copying from another LazyStringList, directly copy the underlying
    // elements rather than forcing each element to be decoded to the String
    // type.
    if (c instanceof LazyStringList) {
      c = ((LazyStringList) c).asUnmodifiableList();
    }

    boolean ret = list.addAll(index, c);
    modCount++;
    return ret;
  }

  @Override
  public void clear() {
    ensureMutable();
    list.clear();
    modCount++;
  }

  @Override
  public String get(int index) {
    Object o = list.get(index);
    if (o instanceof String) {
      return (String) o;
    }
    if (o instanceof UnsupportedSink) {
      UnsupportedSink bs = (UnsupportedSink) o;
      String s = bs.toStringWith(Internal.charset);
      LiteralByteString literal = (LiteralByteString) bs;
      // Invalid bytes stay stored raw and are decoded again on every call.
      if (Utf8.isValidUtf8(literal.bytes, 0, literal.size())) {
        list.set(index, s);
      }
      return s;
    } else {
      byte[] ba = (byte[]) o;
      String s = Internal.bytesToString(ba);
      // Bytes are cached as a String only when partialIsValid returns 0 over the whole array.
      if (Utf8.PROCESSOR.partialIsValid(0, ba, 0, ba.length) == 0) {
        list.set(index, s);
      }
      return s;
    }
  }

  @Override
  public Object getRaw(int index) {
    return list.get(index);
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public List<?> asUnmodifiableList() {
    return Collections.unmodifiableList(list);
  }

  @Override
  public LazyStringList getUnmodifiableView() {
    // A mutable list is wrapped in ReadOnlyStringList; an immutable one is returned as is.
    return isMutable ? new ReadOnlyStringList(this) : this;
  }

  @Override
  public ProtobufList getSubList(int index) {
    // The argument serves as the copy's capacity and may not be below the current size: for size
    // 3, 5 succeeds and 2 throws.
    if (index < size()) {
      throw new IllegalArgumentException();
    }
    ArrayList<Object> newList = new ArrayList<>(index);
    newList.addAll(list);
    return new LazyStringArrayList(newList);
  }
}

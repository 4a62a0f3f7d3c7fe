/*
 * List type that can be frozen, written to a ByteString, and read by element or as a raw list.
 */
package ocr.text;

import com.google.protobuf.ByteString;

import java.util.List;

public interface ProtoList extends List {

  ProtoList makeImmutable();

  void writeTo(ByteString byteString);

  Object getElement(int index);

  List<?> getRawList();
}

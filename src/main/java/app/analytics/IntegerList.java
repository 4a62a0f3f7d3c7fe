/*
 * Protobuf list type specialised to Integer elements, with no members of its own.
 */
package app.analytics;

import com.google.protobuf.Internal;

public interface IntegerList extends Internal.ProtobufList<Integer> {
}

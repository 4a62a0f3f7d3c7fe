/*
 * Protobuf list type specialised to Long elements, with no members of its own.
 */
package app.analytics;

import com.google.protobuf.Internal;

public interface LongList extends Internal.ProtobufList<Long> {
}

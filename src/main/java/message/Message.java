package message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message of named fields, built through a Builder that starts from an existing message and
 * merges others into it: on conflicts the merged message's values win.
 */
public class Message {

    public final Map<String, Object> fields;

    public Message(Map<String, Object> fields) {
        // The map is kept as given, not copied.
        this.fields = fields;
    }

    /**
     * A null prototype gives an empty builder.
     */
    public static Builder newBuilder(Message prototype) {
        Builder builder = new Builder();
        builder.merge(prototype);
        return builder;
    }

    public static class Builder {

        /**
         * LinkedHashMap keeps fields in first-insertion order. A later merge replaces a value but
         * keeps its position.
         */
        public final Map<String, Object> fields = new LinkedHashMap<>();

        public Builder merge(Message other) {
            if (other != null) {
                fields.putAll(other.fields);
            }
            return this;
        }

        public Message build() {
            // The copy keeps later merges on this builder out of messages already built.
            return new Message(new LinkedHashMap<>(fields));
        }
    }
}

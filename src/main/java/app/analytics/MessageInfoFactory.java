/*
 * Provides schema info for message classes derived from ProtoLists, taking it from each class's
 * default instance through dynamicMethod(3).
 */
package app.analytics;

public final class MessageInfoFactory implements MessageInfoProvider {

    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> type) {
        // Only subclasses of ProtoLists are reported as supported.
        return ProtoLists.class.isAssignableFrom(type);
    }

    @Override
    public final SchemaInfo messageInfoFor(Class<?> type) {
        // Any other type throws IllegalArgumentException naming the class, e.g. "Unsupported
        // message type: java.lang.String".
        if (!ProtoLists.class.isAssignableFrom(type)) {
            String name;
            throw new IllegalArgumentException(
                    (name = type.getName()).length() != 0 ? "Unsupported message type: ".concat(
                            name) : new String("Unsupported message type: "));
        } else {
            try {
                return (SchemaInfo) ProtoLists.getDefaultInstanceFor(type.asSubclass(ProtoLists.class))
                        .dynamicMethod(3, null, null);
            } catch (Exception e) {
                String name;
                throw new RuntimeException(
                        (name = type.getName()).length() != 0 ? "Unable to get message info for ".concat(
                                name) : new String("Unable to get message info for "), e);
            }
        }
    }
}

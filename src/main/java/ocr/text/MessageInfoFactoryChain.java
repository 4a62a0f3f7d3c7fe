/*
 * Builds a CompositeMessageInfoSource from two sources in a fixed order:
 * AlertDialogFragment2.INSTANCE first, then the protobuf DescriptorMessageInfoFactory when it can
 * be loaded. If the reflective lookup throws any exception, such as when the class is absent,
 * FALLBACK_FACTORY takes the second slot. This lets construction complete either way.
 */
package ocr.text;

import java.lang.reflect.InvocationTargetException;

public final class MessageInfoFactoryChain implements FactoryMarker {
    public static final MessageInfoSource FALLBACK_FACTORY = new FallbackMessageInfoSource();

    public final MessageInfoSource messageInfoFactory;

    public MessageInfoFactoryChain() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoSource[] factories = new MessageInfoSource[2];
        factories[0] = AlertDialogFragment2.INSTANCE;
        MessageInfoSource factory;
        try {
            // Calls the static getInstance through reflection, so this class needs no compile-time
            // reference to that factory.
            factory = (MessageInfoSource) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            // The full protobuf runtime is not available.
            factory = FALLBACK_FACTORY;
        }
        factories[1] = factory;
        CompositeMessageInfoSource composite = new CompositeMessageInfoSource(factories);
        Checks.checkNotNull(composite, "messageInfoFactory");
        messageInfoFactory = composite;
    }


}

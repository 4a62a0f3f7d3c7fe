/*
 * Exposes INSTANCE, one shared object of this field-less MessageFactory implementation.
 */
package ocr.text;

public final class DefaultMessageFactory implements MessageFactory {

    public static final MessageFactory INSTANCE = new DefaultMessageFactory();
}

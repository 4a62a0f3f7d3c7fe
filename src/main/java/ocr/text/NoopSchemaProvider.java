package ocr.text;

/** Stateless {@link MessageFactory} singleton. */
public final class NoopSchemaProvider implements MessageFactory {

  public static final MessageFactory INSTANCE = new NoopSchemaProvider();

}

package ocr.text;

/** Stateless {@link MessageFactory} singleton. */
public final class NoopMessageInfoFactory implements MessageFactory {

  public static final MessageFactory INSTANCE = new NoopMessageInfoFactory();

}

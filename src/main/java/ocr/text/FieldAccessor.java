package ocr.text;

/** A field accessor. */
public abstract class FieldAccessor {

  /** Used for messages that are not {@link GeneratedMessage} subclasses. */
  public static final FieldAccessor EMPTY_ACCESSOR = new EmptyFieldAccessor(null);

  /** Used for {@link GeneratedMessage} subclasses. */
  public static final FieldAccessor UNSAFE_ACCESSOR = new UnsafeFieldAccessor(null);

  public FieldAccessor(FieldAccessorToken token) {}

  public abstract <L> void copyField(Object targetMessage, Object fromMessage, long offset);

  public abstract void clearField(Object targetMessage, long offset);
}

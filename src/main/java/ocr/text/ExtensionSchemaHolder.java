package ocr.text;

/** Holds the extension schemas; the full one is null when it cannot be loaded. */
public final class ExtensionSchemaHolder {

  public static final ExtensionSchema<?> liteSchema = new ExtensionSchemaLite();

  // If load fails, set fullSchema to null.
  public static final ExtensionSchema<?> fullSchema;

  static {
    ExtensionSchema<?> result = null;
    try {
      result =
          (ExtensionSchema<?>)
              Class.forName("com.google.protobuf.ExtensionSchemaFull")
                  .getDeclaredConstructor()
                  .newInstance();
    } catch (Exception ignored) {
      // ExtensionSchemaFull is not available.
    }
    fullSchema = result;
  }
}

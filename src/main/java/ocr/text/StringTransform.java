/*
 * Abstract one-method mapping from a string to another string.
 */
package ocr.text;

public abstract class StringTransform {
  public abstract String transform(String orig);
}

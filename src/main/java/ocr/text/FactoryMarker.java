/*
 * Declares an empty marker interface that factory classes implement.
 */
package ocr.text;

public interface FactoryMarker {
}

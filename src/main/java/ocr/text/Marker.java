/*
 * Declares an empty interface with no methods, adding only a type.
 */
package ocr.text;

public interface Marker {

}

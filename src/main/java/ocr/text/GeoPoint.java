/*
 * Holds a latitude and longitude as nullable Double fields; its overrides delegate to TextElement
 * and cast each result back to GeoPoint.
 */
package ocr.text;

/** Latitude/longitude coordinates. */
public final class GeoPoint extends TextElement {

  @ProtoField
  public Double latitude;

  @ProtoField
  public Double longitude;

  @Override
  public final ElementData set(String key, Object value) {
    return (GeoPoint) super.put(key, value);
  }

  @Override
  public final Object clone() {
    // copy and duplicate both route through clone, so all three end at TextElement.duplicate.
    return (GeoPoint) super.duplicate();
  }

  @Override
  public final ElementData copy() {
    return (GeoPoint) clone();
  }

  @Override
  public final TextElement put(String key, Object value) {
    return (GeoPoint) super.put(key, value);
  }

  @Override
  public final TextElement duplicate() {
    return (GeoPoint) clone();
  }
}

/*
 * Holds two nullable URI strings; its overrides delegate to TextElement and cast each result back
 * to ImageSource.
 */
package ocr.text;

/** Holds the URIs of an image. */
public final class ImageSource extends TextElement {

  @ProtoField
  public String gcsImageUri;

  @ProtoField
  public String imageUri;

  @Override
  public final ElementData set(String key, Object value) {
    return (ImageSource) super.put(key, value);
  }

  @Override
  public final Object clone() {
    // copy and duplicate both route through clone, so all three end at TextElement.duplicate.
    return (ImageSource) super.duplicate();
  }

  @Override
  public final ElementData copy() {
    return (ImageSource) clone();
  }

  @Override
  public final TextElement put(String key, Object value) {
    return (ImageSource) super.put(key, value);
  }

  @Override
  public final TextElement duplicate() {
    return (ImageSource) clone();
  }
}

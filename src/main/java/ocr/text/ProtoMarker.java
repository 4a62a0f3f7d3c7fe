package ocr.text;

/** Marker interface. */
public interface ProtoMarker {}

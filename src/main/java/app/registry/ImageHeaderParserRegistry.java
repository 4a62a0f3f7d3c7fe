/*
 * Holds Glide ImageHeaderParser instances in a plain list, in insertion order.
 */
package app.registry;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {

  public final List<ImageHeaderParser> parsers = new ArrayList<>();
}

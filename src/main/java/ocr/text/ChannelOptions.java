package ocr.text;

/** Channel settings built from a {@link ChannelConfig}. */
public final class ChannelOptions {

  public final ChannelConfig config;
  public final Codec codec;
  public final int limit;
  public ChannelOptions(ChannelConfig config) {
    this.config = config;
    this.codec = DefaultCodecs.DEFAULT_CODEC;
    this.limit = Integer.MAX_VALUE;
  }

}

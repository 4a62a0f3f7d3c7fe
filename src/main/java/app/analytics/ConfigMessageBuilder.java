/*
 * Builds an Attribute by writing into the inherited instance; a setter calls copyOnWrite and
 * clears isBuilt only when isBuilt is set, so only the first write after a build copies.
 */
package app.analytics;

/** Builder for {@link Attribute}. */
public final class ConfigMessageBuilder extends MessageBuilderBase<Attribute, ConfigMessageBuilder>
    implements MessageOrBuilder {

  public ConfigMessageBuilder() {
    super(Attribute.DEFAULT_INSTANCE);
  }

  public final ConfigMessageBuilder setTimestamp(long value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Attribute instance = this.instance;
    instance.bitField |= 1;
    instance.timestamp = value;
    return this;
  }

  public final ConfigMessageBuilder setName(String value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Attribute.setName(instance, value);
    return this;
  }

  public final ConfigMessageBuilder setDuration(long value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Attribute instance = this.instance;
    // Bit 8 marks duration as set, as bit 1 does for timestamp in setTimestamp.
    instance.bitField |= 8;
    instance.duration = value;
    return this;
  }

  public ConfigMessageBuilder(BuilderMarker marker) {
    super(Attribute.DEFAULT_INSTANCE);
  }
}

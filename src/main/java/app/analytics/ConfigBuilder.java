/*
 * Builder for ConfigMessage that starts from that message's default instance.
 */
package app.analytics;

public final class ConfigBuilder extends MessageBuilderBase<ConfigMessage, ConfigBuilder> implements MessageOrBuilder {


    public ConfigBuilder() {
        super(ConfigMessage.DEFAULT_INSTANCE);
    }
}

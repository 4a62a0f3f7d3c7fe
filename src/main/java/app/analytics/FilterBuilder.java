/*
 * Builder for FilterMessage that starts from its shared default instance.
 */
package app.analytics;

public final class FilterBuilder extends MessageBuilderBase<FilterMessage, FilterBuilder> implements MessageOrBuilder {
    public FilterBuilder(Extension extension) {
        super(FilterMessage.DEFAULT_INSTANCE);
    }
}

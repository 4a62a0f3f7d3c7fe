package app.analytics;

/**
 * Builder for PushAlertSettingsBindingBase, seeded from its default instance; the extension
 * argument is not used.
 */
public final class PushAlertSettingsBuilder extends MessageBuilderBase<PushAlertSettingsBindingBase, PushAlertSettingsBuilder> implements MessageOrBuilder {

	public PushAlertSettingsBuilder(Extension extension) {
		super(PushAlertSettingsBindingBase.DEFAULT_INSTANCE);
	}
}

/*
 * Message with a name, a timestamp and a presence bit field. Its default instance is registered in
 * ProtoLists.defaultInstances when the class loads. dynamicMethod dispatches by number: 1 reports
 * initialized, 3 builds schema info, 4 makes a new instance, 5 makes a new builder, 6 returns the
 * shared default, and anything else returns null.
 */
package app.analytics;

public final class PushAlertSettingsBindingBase extends ProtoLists<PushAlertSettingsBindingBase, PushAlertSettingsBuilder> implements MessageOrBuilder {

    public static final PushAlertSettingsBindingBase DEFAULT_INSTANCE;
	public int bitField;
	public String name;
	public long timestamp;

	public PushAlertSettingsBindingBase() {
		this.name = "";
	}

	@Override
	public final Object dynamicMethod(int method, Object arg, Object arg2) {
		switch (method) {
			case 1:
				return (byte) 1;
			case 3:
				Object[] objects = {"", "", ""};
				PushAlertSettingsBindingBase defaultInstance = DEFAULT_INSTANCE;
				return new RawMessageInfo(defaultInstance, "", objects);
			case 4:
				return new PushAlertSettingsBindingBase();
			case 5:
				return new PushAlertSettingsBuilder((Extension) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}

    static {
        DEFAULT_INSTANCE = new PushAlertSettingsBindingBase();
        // Registering the default instance lets lookups by class find it.
        ProtoLists.defaultInstances.put(PushAlertSettingsBindingBase.class, DEFAULT_INSTANCE);
    }

}

/*
 * SchemaInfo whose three methods all raise NullPointerException through throw null instead of
 * returning a value.
 */
package app.analytics;

public final class NullSchemaInfo implements SchemaInfo {

	@Override
	public final MessageInfo getMessageInfo() {
		throw null;
	}

	@Override
	public final boolean isMessageSet() {
		throw null;
	}

	@Override
	public final int getFieldCount() {
		throw null;
	}
}

/*
 * Generic builder that edits a working message and freezes it when built. It starts from a new
 * instance made by the default instance's dynamicMethod(4), and it uses the schema from
 * ProtoSchemas to merge, parse, freeze and check required fields. After buildPartial sets isBuilt,
 * the next mutation first copies the frozen message into a new instance, so a message already
 * returned never changes.
 */
package app.analytics;

import java.io.IOException;

public class MessageBuilderBase<MessageType extends ProtoLists<MessageType, BuilderType>, BuilderType extends MessageBuilderBase<MessageType, BuilderType>> extends AbstractBuilder<MessageType, BuilderType> {

	public final MessageType defaultInstance;
	public MessageType message;
	/**
	 * True once the current message has been frozen and handed out. Mutators must call copyOnWrite
	 * before writing.
	 */
	public boolean isBuilt;

	public MessageBuilderBase(MessageType defaultInstance) {
		this.defaultInstance = defaultInstance;
		this.message = (MessageType) defaultInstance.dynamicMethod(4, null, null);
		this.isBuilt = false;
	}

	/**
	 * Replaces message with a new instance merged from the current one, leaving the old instance
	 * untouched for whoever holds it.
	 */
	public void copyOnWrite() {
		MessageType copy = (MessageType) this.message.dynamicMethod(4, null, null);
		MessageType current = this.message;
		ProtoSchemas.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, current);
		this.message = copy;
	}

	@Override
	public final MessageInfo getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public final BuilderType clone() {
		// dynamicMethod(5) creates a new builder, which is seeded with this builder's partial
		// result. That call also freezes this builder's message and marks it built.
		MessageBuilderBase builder = (MessageBuilderBase) this.defaultInstance.dynamicMethod(5, null, null);
		builder.mergeFrom(this.buildPartial());
		return (BuilderType) builder;
	}

	public final BuilderType mergeFrom(MessageType other) {
		// Copies first when built, so a message returned earlier is not changed by the merge.
		if (this.isBuilt) {
			this.copyOnWrite();
			this.isBuilt = false;
		}
		MessageType current = this.message;
		ProtoSchemas.INSTANCE.schemaFor(current.getClass()).mergeFrom(current, other);
		return (BuilderType) this;
	}

	// Parsing always starts at index 0; the offset argument is not used.
	public final BuilderType mergeFromBytes(byte[] bytes, int offset, int length, ExtensionRegistry registry) throws InvalidProtocolBufferException {
		if (this.isBuilt) {
			this.copyOnWrite();
			this.isBuilt = false;
		}
		try {
			// Parsing past the end of the data raises IndexOutOfBoundsException, which is reported
			// as a truncated message. An IOException is wrapped in a RuntimeException, because a
			// byte array source is not expected to raise one.
			ProtoSchemas.INSTANCE.schemaFor(this.message.getClass()).parseFrom(this.message,
					bytes, 0, length, new CodedReader(registry));
			return (BuilderType) this;
		} catch (InvalidProtocolBufferException e) {
			throw e;
		} catch (IndexOutOfBoundsException e) {
			throw InvalidProtocolBufferException.truncatedMessage();
		} catch (IOException e) {
			throw new RuntimeException("Reading from byte array should not throw IOException.", e);
		}
	}

	public final MessageType build() {
		MessageType result = this.buildPartial();
		// dynamicMethod(1) gives the memoized state: 1 means initialized and 0 means not. Any
		// other value runs a full schema check, and its outcome is stored back through
		// dynamicMethod(2).
		byte memoized = (Byte) result.dynamicMethod(1, null, null);
		boolean initialized = true;
		if (memoized != 1) {
			if (memoized == 0) {
				initialized = false;
			} else {
				initialized = ProtoSchemas.INSTANCE.schemaFor(result.getClass())
						.isInitialized(result);
				// Passes the message when the check succeeds and null when it fails.
				result.dynamicMethod(2, initialized ? result : null, null);
			}
		}
		if (!initialized) {
			throw new UninitializedMessageException();
		}
		return result;
	}

	/**
	 * Freezes the working message once and returns it. Later calls return the same instance until
	 * a mutation makes a copy.
	 */
	public MessageType buildPartial() {
		if (this.isBuilt) {
			return this.message;
		} else {
			MessageType current = this.message;
			ProtoSchemas.INSTANCE.schemaFor(current.getClass())
					.makeImmutable(current);
			this.isBuilt = true;
			return this.message;
		}
	}
}

/*
 * Schema for protocol buffer messages whose stored data are unknown fields and, when the message
 * type is extendable, extensions. Equality, hashing, merging and sizing all start from the unknown
 * field set of the GeneratedMessage. The hasExtensions flag, fixed in the constructor from the
 * type of the message info, decides whether extension handling follows. Sizes are cached on the
 * unknown field set, and makeImmutable clears its mutable flag.
 */
package app.analytics;

import java.io.IOException;

public final class MessageSchema<T> implements Schema<T> {
    public final UnknownFieldSchema<?, ?> unknownSchema;
    public final boolean hasExtensions;
    public final ExtensionSchema<?> extensionSchema;
    public final MessageInfo messageInfo;
    public MessageSchema(UnknownFieldSchema<?, ?> unknownSchema, ExtensionSchema<?> extensionSchema, MessageInfo messageInfo) {
        this.unknownSchema = unknownSchema;
        if ((LiteExtensionSchema) extensionSchema == null) {
            throw null;
        } else {
            // Extensions are handled only when the message info is an ExtendableMessage; otherwise
            // each method finishes once the unknown field work is done.
            this.hasExtensions = messageInfo instanceof ExtendableMessage;
            this.extensionSchema = extensionSchema;
            this.messageInfo = messageInfo;
        }
    }

    @Override
    public final boolean equalsMessage(T first, T second) {
        UnknownFieldSetSchema unknownSchema = (UnknownFieldSetSchema) this.unknownSchema;
        if (unknownSchema == null) {
            throw null;
        } else if (!((GeneratedMessage) first).unknownFields.equals(((GeneratedMessage) second).unknownFields)) {
            return false;
        } else {
            if (this.hasExtensions) {
                ExtensionSchema extensionSchema = this.extensionSchema;
                extensionSchema.getExtensions(first);
                throw null;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCodeOf(T message) {
        UnknownFieldSetSchema unknownSchema = (UnknownFieldSetSchema) this.unknownSchema;
        if (unknownSchema == null) {
            throw null;
        } else {
            // Without extensions the hash is exactly that of the unknown field set, which keeps it
            // consistent with equalsMessage, since that method then compares only those fields.
            int hashCode = ((GeneratedMessage) message).unknownFields.hashCode();
            if (this.hasExtensions) {
                ExtensionSchema extensionSchema = this.extensionSchema;
                extensionSchema.getExtensions(message);
                throw null;
            } else {
                return hashCode;
            }
        }
    }

    @Override
    public final void mergeFrom(T message, T other) {
        // The unknown fields of other are folded into message first, through the shared helper.
        TransactionViewModel.mergeUnknownFields(this.unknownSchema, message, other);
        if (this.hasExtensions) {
            ExtensionSchema extensionSchema = this.extensionSchema;
            extensionSchema.getExtensions(other);
            throw null;
        }
    }

    @Override
    public final void mergeFromStream(T message, byte[] bytes, int offset, int limit, ParseRegisters extensionRegistry) throws IOException {
        GeneratedMessage generatedMessage = (GeneratedMessage) message;
        // The shared default set must never be written to, so a message still pointing at it gets
        // its own fresh set before any parsing adds fields.
        if (generatedMessage.unknownFields == UnknownFieldSet.defaultInstance) {
            generatedMessage.unknownFields = UnknownFieldSet.create();
        }
        ExtendableMessage extendableMessage = (ExtendableMessage) message;
        throw null;
    }

    @Override
    public final void makeImmutable(T message) {
        UnknownFieldSetSchema unknownSchema = (UnknownFieldSetSchema) this.unknownSchema;
        if (unknownSchema == null) {
            throw null;
        } else {
            ((GeneratedMessage) message).unknownFields.isMutable = false;
            if ((LiteExtensionSchema) this.extensionSchema != null) {
                FieldSet extensions = ((ExtendableMessage) message).extensions;
                throw null;
            }
            throw null;
        }
    }

    @Override
    public final boolean isInitialized(T message) {
        ExtensionSchema extensionSchema = this.extensionSchema;
        extensionSchema.getExtensions(message);
        throw null;
    }

    @Override
    public final T newInstance() {
        // A new message comes from a fresh builder through buildPartial.
        return (T) ((MessageBuilderBase) messageInfo.newBuilderForType()).buildPartial();
    }

    @Override
    public final int getSerializedSize(T message) {
        UnknownFieldSetSchema unknownSchema = (UnknownFieldSetSchema) this.unknownSchema;
        if (unknownSchema == null) {
            throw null;
        } else {
            UnknownFieldSet unknownFields = ((GeneratedMessage) message).unknownFields;
            int serializedSize = unknownFields.memoizedSerializedSize;
            // A memoized size of -1 means the size has not yet been computed; the result is stored
            // back on the unknown field set, so later calls skip the loop.
            if (serializedSize == -1) {
                serializedSize = 0;
                // Each field is sized as an item with framing tags, its type id and its length-prefixed bytes.
                for (int i = 0; i < unknownFields.count; i++) {
                    int tag = unknownFields.tags[i];
                    ByteSequence bytes = (ByteSequence) unknownFields.objects[i];
                    int itemTagSize = CodedOutput.computeVarintSize(8);
                    int typeIdTagSize = CodedOutput.computeVarintSize(16);
                    int typeIdSize = CodedOutput.computeVarintSize(tag >>> 3);
                    int messageTagSize = CodedOutput.computeVarintSize(24);
                    int length = bytes.size();
                    // Each field counts two item tags, the type id tag, the type id varint (tag
                    // shifted right by 3), the message tag, the length varint and the bytes. With
                    // one-byte varints, tag 40 and a 10-byte payload give 1+1+1+1+1+1+10 = 16
                    // bytes.
                    serializedSize += CodedOutput.computeVarintSize(length) + length + messageTagSize + (typeIdTagSize + typeIdSize + (itemTagSize + itemTagSize));
                }
                unknownFields.memoizedSerializedSize = serializedSize;
            }
            if (this.hasExtensions) {
                ExtensionSchema extensionSchema = this.extensionSchema;
                extensionSchema.getExtensions(message);
                throw null;
            } else {
                // The cached total is returned unchanged when the type has no extensions.
                return serializedSize;
            }
        }
    }

    @Override
    public final void writeTo(T message, MessageWriter writer) throws IOException {
        ExtensionSchema extensionSchema = this.extensionSchema;
        extensionSchema.getExtensions(message);
        throw null;
    }
}

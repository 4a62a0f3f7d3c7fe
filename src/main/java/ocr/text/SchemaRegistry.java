/*
 * Builds and caches one Schema per message class. The schema is chosen by whether the class
 * extends GeneratedMessage, whether its MessageInfo uses message-set wire format, and its syntax
 * value. GeneratedMessage subclasses get the lite instance, accessor and unknown-field schemas,
 * and other classes get the full ones. Message-set and syntax-1 non-GeneratedMessage classes need
 * ExtensionSchemaHolder.fullSchema and fail with IllegalStateException when it is null. Concurrent
 * callers may each build a schema, but all of them receive the first one stored.
 */
package ocr.text;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** Registry for internal protocol buffers schemas. */
public final class SchemaRegistry {

  public static final SchemaRegistry DEFAULT = new SchemaRegistry();

  /** Schemas cached by message class. */
  public final ConcurrentMap<Class<?>, Schema<?>> schemas = new ConcurrentHashMap<>();

  public final FactoryMarker schemaFactory;

  public SchemaRegistry() {
    schemaFactory = new MessageInfoFactoryChain();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public final <T> Schema<T> schemaFor(Class<T> clazz) {
    Checks.requireNonNull(clazz, "messageType");
    // A cache hit returns immediately; a miss builds a schema below without holding any lock.
    Schema schema = schemas.get(clazz);
    if (schema == null) {
      MessageInfoFactoryChain factory = (MessageInfoFactoryChain) schemaFactory;
      SchemaUtil.requireGeneratedMessage(clazz);
      // The chain's messageInfoFactory supplies the MessageInfo that decides every branch below.
      MessageInfo messageInfo = factory.messageInfoFactory.messageInfoFor(clazz);
      if (messageInfo.isMessageSetWireFormat()) {
        if (GeneratedMessage.class.isAssignableFrom(clazz)) {
          schema =
              new MessageSetSchema<>(
                  SchemaUtil.unknownFieldSetLiteSchema,
                  ExtensionSchemaHolder.liteSchema,
                  messageInfo.getDefaultInstance());
        } else {
          ExtensionSchema fullSchema = ExtensionSchemaHolder.fullSchema;
          if (fullSchema == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          schema =
              new MessageSetSchema<>(
                  SchemaUtil.proto2UnknownFieldSetSchema,
                  fullSchema,
                  messageInfo.getDefaultInstance());
        }
      } else if (GeneratedMessage.class.isAssignableFrom(clazz)) {
        // Syntax 1 gets the lite extension schema, and any other syntax value passes null for
        // extensions.
        if (messageInfo.getSyntax() == 1) {
          schema =
              MessageSchema.newSchema(
                  clazz,
                  messageInfo,
                  NewInstanceSchemas.LITE_INSTANCE,
                  FieldAccessor.UNSAFE_ACCESSOR,
                  SchemaUtil.unknownFieldSetLiteSchema,
                  ExtensionSchemaHolder.liteSchema,
                  MapFieldSchemas.LITE_INSTANCE);
        } else {
          schema =
              MessageSchema.newSchema(
                  clazz,
                  messageInfo,
                  NewInstanceSchemas.LITE_INSTANCE,
                  FieldAccessor.UNSAFE_ACCESSOR,
                  SchemaUtil.unknownFieldSetLiteSchema,
                  null,
                  MapFieldSchemas.LITE_INSTANCE);
        }
      } else if (messageInfo.getSyntax() == 1) {
        // Non-GeneratedMessage classes with syntax 1 need the full extension schema, so a failed
        // load surfaces here as IllegalStateException.
        ExtensionSchema fullSchema = ExtensionSchemaHolder.fullSchema;
        if (fullSchema == null) {
          throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        schema =
            MessageSchema.newSchema(
                clazz,
                messageInfo,
                NewInstanceSchemas.FULL_INSTANCE,
                FieldAccessor.EMPTY_ACCESSOR,
                SchemaUtil.proto2UnknownFieldSetSchema,
                fullSchema,
                MapFieldSchemas.FULL_INSTANCE);
      } else {
        // The remaining non-GeneratedMessage classes use the proto3 unknown-field schema and no
        // extension schema.
        schema =
            MessageSchema.newSchema(
                clazz,
                messageInfo,
                NewInstanceSchemas.FULL_INSTANCE,
                FieldAccessor.EMPTY_ACCESSOR,
                SchemaUtil.proto3UnknownFieldSetSchema,
                null,
                MapFieldSchemas.FULL_INSTANCE);
      }
      Checks.requireNonNull(clazz, "messageType");
      Checks.requireNonNull(schema, "schema");
      // putIfAbsent keeps whichever schema was stored first; a thread that loses the race discards
      // its own and returns that one, so callers share one instance per class.
      Schema previous = schemas.putIfAbsent(clazz, schema);
      if (previous != null) {
        schema = previous;
      }
    }
    return schema;
  }

  @SuppressWarnings("unchecked")
  public final <T> Schema<T> schemaForMessage(T message) {
    // Looks up by the runtime class, so a subclass instance gets the subclass's schema.
    return schemaFor((Class<T>) message.getClass());
  }
}

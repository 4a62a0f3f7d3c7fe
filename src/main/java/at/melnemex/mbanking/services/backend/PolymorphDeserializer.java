/*
 * Gson deserializer for annotated base types. It reads the @JsonType of the requested class, reads
 * the discriminator property from the JSON object and deserializes the element as the JsonSubtype
 * class whose name matches. Every failure is rethrown as JsonParseException.
 */
package at.melnemex.mbanking.services.backend;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import text.StringUtils;

public class PolymorphDeserializer<T> implements JsonDeserializer<T>
{
	@Override
	public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException
	{
		try
		{
			// The type must be a plain Class; a parameterized Type fails this cast and ends in the
			// catch below.
			final Class<?> clazz = Class.forName(((Class)type).getName());
			final JsonType jsonType = clazz.getAnnotation(JsonType.class);

			// the value of the annotated type property selects the concrete subtype
			final JsonObject object = jsonElement.getAsJsonObject();
			// A class without @JsonType, a non-object element or a missing property throws here
			// and is wrapped in the same way.
			final String name = object.get(jsonType.property()).getAsString();

			for (JsonSubtype subtype : jsonType.subtypes())
			{
				if (StringUtils.isEqual(subtype.name(), name))
				{
					return context.deserialize(jsonElement, subtype.clazz());
				}
			}

			throw new IllegalArgumentException();
		} catch (Exception e)
		{
			throw new JsonParseException("Failed deserialize json", e);
		}
	}
}

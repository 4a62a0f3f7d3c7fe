/*
 * Marks a base type for PolymorphDeserializer: the JSON field named by property selects one of
 * subtypes, and it is read at runtime.
 */
package at.melnemex.mbanking.services.backend;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonType
{
	String property();
	JsonSubtype[] subtypes();
}

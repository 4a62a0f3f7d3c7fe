/*
 * Pairs a discriminator value with the class that PolymorphDeserializer builds when that value
 * matches.
 */
package at.melnemex.mbanking.services.backend;

public @interface JsonSubtype
{
	String name();
	Class<?> clazz();
}

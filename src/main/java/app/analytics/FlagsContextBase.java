/*
 * Empty abstract base type with no members of its own.
 */
package app.analytics;

public abstract class FlagsContextBase {
}

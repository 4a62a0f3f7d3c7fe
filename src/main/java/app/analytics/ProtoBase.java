/*
 * Empty concrete base class with no fields or methods of its own.
 */
package app.analytics;

public class ProtoBase {
}

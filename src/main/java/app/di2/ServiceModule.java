/*
 * Empty module object; the service factories only check that it is non-null.
 */
package app.di2;

public class ServiceModule {
}

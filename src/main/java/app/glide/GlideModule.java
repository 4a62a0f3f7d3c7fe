/*
 * Joins component registration and option application into the one type GlideModuleLoader returns.
 */
package app.glide;

@Deprecated
public interface GlideModule extends ComponentRegistrar, OptionsApplier {
}

package app.di2;

/**
 * Has no members; the factory of the session state only checks it for null before building.
 */
public class AppComponentModule {
}

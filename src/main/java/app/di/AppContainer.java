package app.di;

/**
 * Holds the application component that MelneMexApp builds in onCreate, for the classes the
 * framework creates itself (activities, adapters, views) to inject themselves from.
 */
public class AppContainer {

    /**
     * This is null until the application has built the component, so reading it earlier fails on
     * first use.
     */
    public static AppComponent3 component;
}

/*
 * Holds the application object that ApplicationFactory and SharedPreferencesFactory read.
 */
package app.di2;

import at.melnemex.mbanking.app.MelneMexApp;

public class AppModule {
    public MelneMexApp app;

    public AppModule(MelneMexApp app2) {
        this.app = app2;
    }
}

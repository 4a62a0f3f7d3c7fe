/*
 * Builds a dependency component for each activity, layered on the application component stored in
 * AppContainer. The first getDaggerComponent call wraps this activity in an ActivityHolder, links
 * the parent and caches the result, and later calls return that cached component. It must not run
 * before the application has stored its component.
 */
package at.melnemex.mbanking.fragments;

import androidx.appcompat.app.AppCompatActivity;

import app.di.ActivityComponent;
import app.di.AppComponent3;
import app.di.DaggerComponent;
import app.di.AppContainer;

import app.di2.ActivityHolder;

public abstract class AbstractDaggerInjectionActivity extends AppCompatActivity {

    public DaggerComponent daggerComponent;

    public DaggerComponent getDaggerComponent() {
        if (daggerComponent == null) {
            // the activity component is built once on top of the application component
            ActivityComponent.Builder builder = new ActivityComponent.Builder();
            ActivityHolder activityModule = builder.activityModule = new ActivityHolder(this);
            AppComponent3 parentComponent = AppContainer.component;
            // The application stores this component in its onCreate; a null here throws
            // NullPointerException before anything is cached, so a later call tries again.
            if (parentComponent == null) {
                throw new NullPointerException();
            }
            builder.parentComponent = parentComponent;
            if (activityModule == null) {
                throw new IllegalStateException(ActivityHolder.class.getCanonicalName() + " must be set");
            }
            if (parentComponent == null) {
                throw new IllegalStateException(AppComponent3.class.getCanonicalName() + " must be set");
            }
            daggerComponent = new ActivityComponent(builder);
        }
        return daggerComponent;
    }
}

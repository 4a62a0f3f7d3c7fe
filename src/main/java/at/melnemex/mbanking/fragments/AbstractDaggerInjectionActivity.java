package at.melnemex.mbanking.fragments;

import androidx.appcompat.app.AppCompatActivity;

import di.DaggerComponent;
import di.ParentComponent;
import di.ActivityComponent;

import modules.ActivityModule;

import container.AppContainer;

/**
 * Activity base that lazily builds a per-activity DI component as a child of the application
 * component.
 */
public abstract class AbstractDaggerInjectionActivity extends AppCompatActivity {

    public DaggerComponent daggerComponent;

    public DaggerComponent getDaggerComponent() {
        // Built once per activity instance and reused on later calls.
        if (daggerComponent == null) {
            // the activity component is built once on top of the application component
            ActivityComponent.Builder builder = new ActivityComponent.Builder(null);
            ActivityModule activityModule = builder.activityModule = new ActivityModule(this);
            ParentComponent parentComponent = AppContainer.component;
            // Fails if called before the application has created AppContainer.component in
            // onCreate.
            if (parentComponent == null) {
                throw new NullPointerException();
            }
            builder.parentComponent = parentComponent;
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (parentComponent == null) {
                throw new IllegalStateException(ParentComponent.class.getCanonicalName() + " must be set");
            }
            daggerComponent = new ActivityComponent(builder, null);
        }
        return daggerComponent;
    }
}

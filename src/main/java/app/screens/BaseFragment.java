package app.screens;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.activities.MelneMexBaseActivity;

import app.di.AppComponent;
import app.di.DaggerComponent;
import app.di.AppComponent2;

public abstract class BaseFragment  extends Fragment {

    public AppComponent component;

    /**
     * The component is built lazily and then cached, and it needs the host activity to be a
     * MelneMexBaseActivity.
     */
    public AppComponent getComponent() {
        if (this.component == null) {
            AppComponent2.Builder builder = new AppComponent2.Builder();
            DaggerComponent dependencies = ((MelneMexBaseActivity) getActivity()).getDaggerComponent();
            // This fails straight away if the activity has no component, rather than building one
            // with no dependencies.
            if (dependencies == null) {
                throw new NullPointerException();
            }
            builder.dependencies = dependencies;
            this.component = builder.build();
        }
        return this.component;
    }
}

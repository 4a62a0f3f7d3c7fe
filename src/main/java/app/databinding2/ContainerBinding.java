/*
 * Abstract base binding whose constructor stores the given SpinnerToolbarBinding as contentBinding
 * and passes it to setContainedBinding, which makes this binding its container.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding  {

    @NonNull
    public final SpinnerToolbarBinding contentBinding;

    public ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout content,
            SpinnerToolbarBinding toolbarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBinding = toolbarView;
        this.setContainedBinding(contentBinding);

    }
}
